/*
 * MediaPlayer calls this when Act_Video_Convert's preview plays to its end, and it resets the
 * activity's shared play state.
 */
package converter;

import android.media.MediaPlayer;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;

/**
 * Act_Video_Convert's preview at its end: shows the play button again.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Act_Video_Convert activity;

    public VideoCompletionListener(Act_Video_Convert activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Clearing playPause makes VideoTouchListener ignore later taps until the preview is
        // started again.
        activity.playPause = false;
        activity.playBtn.setVisibility(View.VISIBLE);
    }
}
