/*
 * Handles the share button of a dialog: it closes the dialog, opens Act_Share with the activity's
 * outputPath as EXTRA_TEXT through ui.ActivityLauncher, and finishes the crop activity. With a
 * network connection this waits two seconds behind a progress dialog the user cannot cancel, then
 * shows the interstitial ad if one was stored; offline it launches at once without an ad.
 */
package ui.crop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Share;

public final class AdShareClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public final Dialog dialog;
    public AdShareClickListener(Act_Video_Crop activity, Dialog dialog) {
        this.activity = activity; this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Act_Video_Crop a = activity;
        Dialog d = dialog;
        d.dismiss();
        // Only errors thrown before the post are wrapped; the delayed block runs later, outside
        // this try.
        try {
            if (GlobalClass.isNetworkAvailable(a)) {
                final ProgressDialog pd = ProgressDialog.show(a, "", "Showing ads...", true);
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                // The no-argument Handler posts to the calling thread's looper, here the UI thread
                // that delivered the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pd.isShowing()) pd.dismiss();
                        Intent i = new Intent(a, Act_Share.class);
                        i.putExtra(Intent.EXTRA_TEXT, a.outputPath);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ui.ActivityLauncher.launch(a.loadingView, i);
                        a.finish();
                        // Shown after finish(), and only when the load callback has set
                        // interstitialAd; the ad's own callbacks set it back to null.
                        if (a.interstitialAd !=null) a.interstitialAd.show(a);
                    }
                } ,2000);
            } else {
                Intent i = new Intent(a, Act_Share.class);
                i.putExtra(Intent.EXTRA_TEXT, a.outputPath);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ui.ActivityLauncher.launch(a.loadingView, i);
                a.finish();
            }
        } catch (Exception e) { throw new RuntimeException(e); }
    }
}
