/*
 * MediaPlayer calls this when Act_Cut's preview plays to its end, and it resets the activity's
 * shared play state.
 */
package util;

import android.media.MediaPlayer;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Cut;

/**
 * Act_Cut's preview at its end: shows the play button again.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Act_Cut activity;

    public VideoCompletionListener(Act_Cut activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Clearing playing makes the touch listener ignore later taps until the preview is started
        // again.
        activity.playing = false;
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
