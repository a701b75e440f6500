/*
 * Holds the activity and the dialog given at construction and acts on both in a single click.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The done dialog's button: closes the dialog and the screen that showed it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public DialogButtonListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before finish so it is not left showing over a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
