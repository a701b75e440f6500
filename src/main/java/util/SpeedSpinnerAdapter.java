/*
 * ArrayAdapter with one row per label, in the order of the given list.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over the option labels of a tool screen (speeds, rates, formats).
 */
public final class SpeedSpinnerAdapter extends ArrayAdapter<String> {
    public SpeedSpinnerAdapter(Activity activity, Context context, List<String> options) {
        // Each label is shown in the platform's simple spinner row, which also serves the dropdown
        // until another layout is set.
        super(context, android.R.layout.simple_spinner_item, options);
    }
}
