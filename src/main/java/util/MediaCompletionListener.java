/*
 * MediaPlayer calls this when Act_CompressVideo's preview plays to its end, and it resets the
 * activity's shared play state.
 */
package util;

import android.media.MediaPlayer;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_CompressVideo;

/**
 * Act_CompressVideo's preview at its end: shows the play button again.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Act_CompressVideo activity;

    public MediaCompletionListener(Act_CompressVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Clearing playing makes MediaTouchListener ignore later taps until the preview is started
        // again.
        activity.playing = false;
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
