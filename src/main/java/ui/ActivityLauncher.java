/*
 * Starts an activity through the view's own context, so callers need no separate Context
 * reference.
 */
package ui;

import android.content.Intent;
import android.view.View;

/**
 * Starts an activity from the context that holds the given view.
 */
public final class ActivityLauncher {

    public static void launch(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }
}
