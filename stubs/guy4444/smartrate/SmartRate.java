package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

/**
 * Stand-in for the SmartRate library: a rating dialog with a star bar. Continue opens the app's
 * store page through an intent; Close just closes.
 */
public final class SmartRate {

    public static void Rate(final Activity activity, String title, String text, String continueText,
                            String closeText, String thanksText, int color, int stars) {
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(stars);
        // thanksText, color and the chosen rating are never read here, so Continue opens the store
        // page whatever the rating.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text).setView(ratingBar)
                .setPositiveButton(continueText, (dialog, which) -> activity.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton(closeText, null).show();
    }
}
