/*
 * Handles touches on Act_CompressVideo's preview: while playing is set, a touch pauses playback.
 */
package util;

import android.view.MotionEvent;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_CompressVideo;

/**
 * A tap on Act_CompressVideo's playing preview pauses it and shows the play button.
 */
public final class MediaTouchListener implements View.OnTouchListener {
    public final Act_CompressVideo activity;

    public MediaTouchListener(Act_CompressVideo activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first event of a tap acts, because it clears playing and the following move and
        // up events fall through.
        if (activity.playing) {
            activity.videoView.pause();
            activity.playing = false;
            activity.playButton.setVisibility(View.VISIBLE);
        }
        // Returning true consumes every touch event, whether paused or not.
        return true;
    }
}
