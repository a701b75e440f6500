/*
 * Handles touches on Act_Cut's preview: while playing is set, a touch pauses playback.
 */
package util;

import android.view.MotionEvent;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Cut;

/**
 * A tap on Act_Cut's playing preview pauses it and shows the play button.
 */
public final class VideoTouchListener implements View.OnTouchListener {
    public final Act_Cut activity;

    public VideoTouchListener(Act_Cut activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first event of a tap acts, because it clears playing and the following move and
        // up events fall through. Returning true below consumes every event.
        if (activity.playing) {
            activity.videoView.pause();
            activity.playing = false;
            activity.playButton.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
