/*
 * Wires Act_CompressVideo's play button once the preview is ready, then toggles playback on each
 * tap, keeping playing and the button's visibility in step with the VideoView.
 */
package util;

import android.media.MediaPlayer;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_CompressVideo;

/**
 * Act_CompressVideo's preview once loaded: its play button starts and pauses it.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener, View.OnClickListener {
    public final Act_CompressVideo activity;

    public MediaPreparedListener(Act_CompressVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The button gets its listener only here, so taps before the video is prepared do nothing.
        activity.playButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Branches on the VideoView's own playing state, not on the playing flag, so the toggle
        // follows what the player is actually doing.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playing = false;
            activity.playButton.setVisibility(View.VISIBLE);
        } else {
            activity.videoView.start();
            activity.playing = true;
            activity.playButton.setVisibility(View.GONE);
            // Runs the poll task once, directly on this thread, as soon as playback starts.
            activity.playbackHandler.pollRunnable.run();
        }
    }
}
