/*
 * Forwards every click on its view to retry() on the crop activity it was built with, whichever
 * view was clicked.
 */
package ui.crop;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

public final class RetryClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public RetryClickListener(Act_Video_Crop activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.retry();
    }
}
