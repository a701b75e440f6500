/*
 * Wires Act_Video_Convert's play button once the preview is ready, then toggles playback on each
 * tap, keeping playPause and the button's visibility in step with the VideoView.
 */
package converter;

import android.media.MediaPlayer;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;

/**
 * Act_Video_Convert's preview once loaded: its play button starts and pauses it.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener, View.OnClickListener {
    public final Act_Video_Convert activity;

    public VideoPreparedListener(Act_Video_Convert activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The button gets its listener only here, so taps before the video is prepared do nothing.
        activity.playBtn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Branches on the VideoView's own playing state, not on playPause, so the toggle follows
        // what the player is actually doing.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPause = false;
            activity.playBtn.setVisibility(View.VISIBLE);
        } else {
            activity.videoView.start();
            activity.playPause = true;
            activity.playBtn.setVisibility(View.GONE);
            // Runs the progress task once, directly on this thread, as soon as playback starts.
            activity.progressHandler.progressTask.run();
        }
    }
}
