/*
 * Handles touches on Act_Video_Convert's preview: while playPause is set, a touch pauses playback.
 */
package converter;

import android.view.MotionEvent;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;

/**
 * A tap on Act_Video_Convert's playing preview pauses it and shows the play button.
 */
public final class VideoTouchListener implements View.OnTouchListener {
    public final Act_Video_Convert activity;

    public VideoTouchListener(Act_Video_Convert activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first event of a tap acts, because it clears playPause and the following move
        // and up events fall through.
        if (activity.playPause) {
            activity.videoView.pause();
            activity.playPause = false;
            activity.playBtn.setVisibility(View.VISIBLE);
        }
        // Returning true consumes every touch event, whether paused or not.
        return true;
    }
}
