/*
 * Drives the slow-motion, fast and cut screens on a 3 s clip with sound that setUp makes in the
 * temp folder. Output lengths are compared with the chosen speed using ffprobe durations. speed
 * picks a spinner entry and reuses MediaRunTest's back and done-dialog checks. prepare feeds the
 * cut screen a fixed 3 s duration, so the seek bar's drag maps to whole seconds.
 */
package com.obdemex.video.converter.all.format.video.player;

import static com.obdemex.video.converter.all.format.video.player.TestSupport.probe;
import static com.obdemex.video.converter.all.format.video.player.TestSupport.seconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Cut;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Fast_Video;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Slow_Video;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.VideoPreparedListener;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.VideoSliceSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.joiner.FileUtils;

/** Slow motion, fast speed and cutting the part to slow, from their screens' controls. */
@RunWith(RobolectricTestRunner.class)
public class SlowFastTest {
    private File input;

    @Before
    public void setUp() {
        TestSupport.grantStorage();
        input = TestSupport.video(new File(FileUtils.getTempDir(RuntimeEnvironment.getApplication()), "clip.mp4"),
                3, 160, 120, true);
    }

    /** Picks a speed, taps next, and gives the video written once the done dialog is closed. */
    private static File speed(Act_Slow_Video act, int choice) {
        // choice is a spinner index. The tests use 0 for quarter speed and 1 for half speed on the
        // slow screen or twice speed on the fast one.
        act.speedSpinner.setSelection(choice);
        act.findViewById(R.id.ivBtnNext).performClick();
        MediaRunTest.assertBackRefused(act);
        MediaRunTest.closeDone(act);
        return new File(act.outputPath);
    }

    /** Act_Cut's preview loaded with a 3 s video, as the player reports it. */
    private static VideoPreparedListener prepare(Act_Cut cut) {
        VideoPreparedListener listener = (VideoPreparedListener) shadowOf(cut.videoView).getOnPreparedListener();
        // An anonymous player that only reports 3000 ms is enough for the listener, which reads
        // the duration. No data source is set on it.
        listener.onPrepared(new MediaPlayer() {
            @Override
            public int getDuration() {
                return 3000;
            }
        });
        return listener;
    }

    @Test
    public void slowMotionAtHalfSpeedDoublesTheLength() {
        File out = speed(TestSupport.tool(Act_Slow_Video.class, input), 1);
        assertTrue(out.getPath(), out.getPath().matches(".*/Movies/AllFormatDream/SlowVideo_[^/]*\\.mp4"));
        // Half speed turns 3 s into 6 s, with 0.4 s of slack for encoder rounding.
        assertEquals(6, seconds(out), 0.4);
    }

    @Test
    public void fastSpeedAtTwiceHalvesTheLength() {
        File out = speed(TestSupport.tool(Act_Fast_Video.class, input), 1);
        assertTrue(out.getName(), out.getName().startsWith("FastVideo_"));
        // Twice speed turns 3 s into 1.5 s.
        assertEquals(1.5, seconds(out), 0.2);
    }

    @Test
    public void quarterSpeedSlowsTheSoundThroughTwoTempoStages() {
        File out = speed(TestSupport.tool(Act_Slow_Video.class, input), 0);
        // Quarter speed makes the 3 s of sound last 12 s.
        assertEquals(12, Double.parseDouble(probe(out, "stream=duration", "a")), 0.5);
    }

    @Test
    public void previewPlaysWithItsButtonAndPausesOnATap() {
        Act_Slow_Video act = TestSupport.tool(Act_Slow_Video.class, input);
        act.playButton.performClick();
        assertTrue(act.videoView.isPlaying());
        act.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(act.videoView.isPlaying());
        assertEquals(View.VISIBLE, act.playButton.getVisibility());
    }

    @Test
    public void cuttingOneToThreeSecondsSlowsATwoSecondCopy() {
        TestSupport.tool(Act_Slow_Video.class, input).findViewById(R.id.btn_cut).performClick();
        Act_Cut cut = TestSupport.next(Act_Cut.class, 5000);
        assertEquals(input.getPath(), cut.videoPath);
        assertEquals(input.getName(), cut.videoName);
        prepare(cut);
        // Drags the left thumb from the start to 1 s; the right one stays at the end, 3 s.
        VideoSliceSeekBar bar = cut.seekBar;
        // r is taken as the thumb's 10 dp radius in pixels. The track runs from r to width minus
        // r, so x lies a third of the way along it. For example, a width of 300 at density 1 gives
        // r = 10 and x of about 103.3, which is 1 s of 3.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float x = r + (bar.getWidth() - 2 * r) / 3;
        // The down touch at r lands on the left thumb's start position, so the move drags that
        // thumb.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("00:00:01", cut.leftPointer.getText().toString());
        assertEquals("00:00:03", cut.rightPointer.getText().toString());
        cut.nextButton.performClick();
        // Waits up to 30 s for the cut run to open the slow screen on the 2 s copy it wrote.
        Act_Slow_Video slow = TestSupport.next(Act_Slow_Video.class, 30000);
        assertEquals(input.getName(), slow.videoName);
        assertEquals(2, seconds(new File(slow.videoPath)), 0.15);
    }

    @Test
    public void cutReportsAFailedRunByClosing() {
        // A path with no file behind it makes the cut run fail. The screen must then finish
        // without starting any other activity.
        input = new File(input.getParent(), "missing.mp4");
        Act_Cut cut = TestSupport.tool(Act_Cut.class, input);
        cut.nextButton.performClick();
        TestSupport.idleUntil(cut::isFinishing, 30000);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
