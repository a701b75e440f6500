/*
 * Wires Act_Cut's seek bar and play button only once the MediaPlayer is prepared, so neither works
 * before the duration is known. Thumb moves copy the slice into activity.range and the two time
 * labels. Play seeks to the left thumb, blocks the bar and runs activity.progressHandler's tick
 * runnable; a second press pauses.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Act_Cut's preview once loaded: the slice bar spans the video and keeps the range and its two
 * time labels; the play button plays the slice from its start.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener, View.OnClickListener,
        VideoSliceSeekBar.SeekBarChangeListener {
    public final Act_Cut activity;

    public VideoPreparedListener(Act_Cut activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The listener must be set before setMaxValue, which reports at once, so range and labels
        // start as 0 and the full length.
        activity.seekBar.setSeekBarChangeListener(this);
        activity.seekBar.setMaxValue(mediaPlayer.getDuration());
        activity.playButton.setOnClickListener(this);
    }

    @Override
    public final void onSeekBarValueChanged(int leftProgress, int rightProgress) {
        activity.range.left = leftProgress;
        activity.range.right = rightProgress;
        activity.leftPointer.setText(Act_Cut.formatTime(leftProgress));
        activity.rightPointer.setText(Act_Cut.formatTime(rightProgress));
    }

    @Override
    public final void onClick(View view) {
        // A pause keeps the position, but the next play still jumps back to the slice start.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playing = false;
            activity.playButton.setVisibility(View.VISIBLE);
            return;
        }
        // Playback always starts from the left thumb, whatever was played before.
        activity.videoView.seekTo(activity.seekBar.getLeftProgress());
        activity.videoView.start();
        activity.playing = true;
        activity.playButton.setVisibility(View.GONE);
        activity.seekBar.setSliceBlocked(true);
        // Runs the tick once at once, on the calling thread.
        activity.progressHandler.tickRunnable.run();
    }
}
