/*
 * End-to-end tests that open the compress, convert and reverse screens on a 3 s, 160x120 clip with
 * sound. The clip is made by ffmpeg in the app's temp folder before each test. Each test taps a
 * control, then polls the main looper until the off-thread run ends in a done dialog or a failure
 * toast. Outputs are checked with ffprobe for path, container, codec and bit rate. The helpers
 * here are shared with SlowFastTest: back is checked while a run is in flight, then the dialog or
 * toast ends the screen.
 */
package com.obdemex.video.converter.all.format.video.player;

import static com.obdemex.video.converter.all.format.video.player.TestSupport.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;
import com.obdemex.video.converter.all.format.video.player.vidreverse.activity.Act_Reverse_Video;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_CompressVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.joiner.FileUtils;

/** Compress, convert and reverse, opened as the home menu opens them and run from their controls. */
@RunWith(RobolectricTestRunner.class)
public class MediaRunTest {
    /**
     * Rebuilt by setUp before each test, because a finished run empties the temp folder that holds
     * it.
     */
    private File input;

    @Before
    public void setUp() {
        TestSupport.grantStorage();
        input = TestSupport.video(new File(FileUtils.getTempDir(RuntimeEnvironment.getApplication()), "clip.mp4"),
                3, 160, 120, true);
    }

    static void assertBackRefused(Activity act) {
        // Must be called while a run is in flight. The toast is matched on its prefix only, and
        // the activity must still be running afterwards.
        act.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please do not press back"));
        assertFalse(act.isFinishing());
    }

    /** Waits for the done dialog; its button closes it and the screen. */
    static void closeDone(Activity act) {
        // Polls for up to 60 s because the dialog appears only once the run, working off the main
        // thread, has ended.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 60000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pre3).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(act.isFinishing());
    }

    @Test
    public void compressWritesH264AtTheChosenRateWithTheAudioCopied() {
        Act_CompressVideo act = TestSupport.tool(Act_CompressVideo.class, input);
        // Index 0 picks the rate that the bounds below check.
        act.bitrateSpinner.setSelection(0);
        act.nextButton.performClick();
        assertBackRefused(act);
        closeDone(act);
        File out = new File(act.outputPath);
        // The pattern pins the folder and the VideoCompress_ prefix, and [^/]* keeps the file
        // directly in AllFormatDream.
        assertTrue(out.getPath(), out.getPath().matches(".*/Movies/AllFormatDream/VideoCompress_[^/]*\\.mp4"));
        assertEquals("h264", probe(out, "stream=codec_name", "v"));
        // 16k: the input has about 66000 b/s, the 64k fallback gives about 32000.
        int rate = Integer.parseInt(probe(out, "stream=bit_rate", "v"));
        // The bounds of 4000 to 24000 around 16000 allow for encoder drift while excluding the
        // 32000 and 66000 cases.
        assertTrue("" + rate, rate > 4000 && rate < 24000);
        assertEquals("aac", probe(out, "stream=codec_name", "a"));
    }

    @Test
    public void compressPreviewPlaysWithItsButtonAndPausesOnATap() {
        Act_CompressVideo act = TestSupport.tool(Act_CompressVideo.class, input);
        // The shadow VideoView never prepares by itself, so its prepared listener is called by
        // hand before play.
        shadowOf(act.videoView).getOnPreparedListener().onPrepared(null);
        act.playButton.performClick();
        assertTrue(act.videoView.isPlaying());
        assertEquals(View.GONE, act.playButton.getVisibility());
        // A single down touch on the video pauses it and shows the play button again.
        act.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(act.videoView.isPlaying());
        assertEquals(View.VISIBLE, act.playButton.getVisibility());
    }

    @Test
    public void convertToMkvFromTheMenuGivesAMatroskaVideo() {
        Act_Video_Convert act = TestSupport.tool(Act_Video_Convert.class, input);
        // Index 4 is the Matroska choice. This run starts from the options menu item rather than
        // from the button.
        act.spinner_vidconvert.setSelection(4);
        shadowOf(act).clickMenuItem(R.id.action_next);
        assertBackRefused(act);
        closeDone(act);
        File out = new File(act.convertedVideo);
        assertTrue(out.getName(), out.getName().matches("VideoConvert_.*\\.mkv"));
        // ffprobe lists several names for a Matroska file, so contains is used instead of equals.
        assertTrue(probe(out, "format=format_name", "v").contains("matroska"));
        assertEquals("h264", probe(out, "stream=codec_name", "v"));
    }

    @Test
    public void convertToMp3OrAacGivesAudioOnlyInThatFormat() {
        String[] formats = {"mp3", "aac"};
        for (int i = 0; i < 2; i++) {
            // A finished run clears the temp folder, the input's too.
            setUp();
            // Clearing the last dialog makes closeDone wait for this round's dialog instead of
            // finding the previous one.
            ShadowDialog.reset();
            Act_Video_Convert act = TestSupport.tool(Act_Video_Convert.class, input);
            // Indexes 6 and 7 line up with formats[0] and formats[1].
            act.spinner_vidconvert.setSelection(6 + i);
            act.imgBtn_next.performClick();
            closeDone(act);
            File out = new File(act.convertedVideo);
            assertEquals(formats[i], probe(out, "stream=codec_name", "a"));
            assertEquals(formats[i], probe(out, "format=format_name", "a"));
            // An empty answer means the output has no video stream at all.
            assertEquals("", probe(out, "stream=codec_type", "v"));
        }
    }

    /** A run that fails hides the loader, says so, and lets back leave again. */
    static void assertFailureShown(Activity act, View progress) {
        // A hidden loader shows that the run has ended. The failure toast is then checked, and
        // back must now finish the screen.
        TestSupport.idleUntil(() -> progress.getVisibility() == View.GONE, 60000);
        assertEquals(act.getString(R.string.speed_failed), ShadowToast.getTextOfLatestToast());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void convertOfAnUnreadableVideoShowsTheFailure() throws Exception {
        // Three bytes replace the clip, so the file can't be read as video.
        java.nio.file.Files.write(input.toPath(), new byte[]{1, 2, 3});
        Act_Video_Convert act = TestSupport.tool(Act_Video_Convert.class, input);
        act.imgBtn_next.performClick();
        assertFailureShown(act, act.RelLay_progress_view);
    }

    /** Its command is hidden, so the run starts, refuses back, and then fails. */
    @Test
    public void reverseStartsTheRunAndRefusesBack() {
        Act_Reverse_Video act = TestSupport.tool(Act_Reverse_Video.class, input);
        act.findViewById(R.id.reverseVideo).performClick();
        // The loader is visible right after the tap, which shows the run started before back is
        // tried.
        assertEquals(View.VISIBLE, act.progressLayout.getVisibility());
        assertBackRefused(act);
        assertFailureShown(act, act.progressLayout);
    }
}
