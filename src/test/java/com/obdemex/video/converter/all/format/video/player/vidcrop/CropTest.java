/*
 * Robolectric tests drive the crop screen over a generated 3-second 320x240 clip in DCIM, whose
 * width, height and duration are also registered with the shadow metadata retriever so the screen
 * reads them the same way it would on a device. Each test opens the screen, sets aspect and range
 * through real clicks and touches, presses export, then waits for the alert dialog that closes the
 * ffmpeg run. The output file is then checked with probe for frame size and length. Dialog and
 * share checks go through Robolectric's shadows, so state left by a previous export is reset
 * before each wait.
 */
package com.obdemex.video.converter.all.format.video.player.vidcrop;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.TestSupport;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

/** The cut-and-crop screen: aspect, range, export, share and retry. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private File clip;

    @Before
    public void setUp() throws Exception {
        TestSupport.grantStorage();
        clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "clip.mp4");
        TestSupport.video(clip, 3, 320, 240, false);
        String path = clip.getAbsolutePath();
        // The shadow retriever only answers for paths given metadata, so these values must match
        // the real clip: 3000 ms is the 3 s it was made with.
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "3000");
    }

    /** The screen as Act_Slash opens it. */
    private Act_Video_Crop open() {
        Act_Video_Crop screen = TestSupport.tool(Act_Video_Crop.class, clip);
        // Idling runs the work the screen posts while starting, so the range bar and buttons are
        // ready before a test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Touches the range bar where the given time lies, as a finger would. */
    private static void touch(View bar, int ms) {
        // r is 10 dp in pixels, the margin kept at each end of the bar; the time maps linearly
        // onto the width between the margins, taking the bar to span 0 to 3000 ms.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        // For example, with density 1 and a 300-pixel bar, r is 10 and 1000 ms gives x = 10 + 280
        // * 1000 / 3000, about 103.3.
        float x = r + (bar.getWidth() - 2 * r) * ms / 3000f;
        // A DOWN and an UP at the same point make a tap that moves the nearest thumb without a
        // drag.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
        }
    }

    /** Presses export and waits for ffmpeg's dialog. */
    private static AlertDialog export(Act_Video_Crop screen) {
        // Without the reset, a dialog left from an earlier export would end the wait at once.
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.crop_export).performClick();
        // The wait lasts up to 30 s, since ffmpeg really runs on the clip.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String size(File f) {
        return TestSupport.probe(f, "stream=width,height", "v:0");
    }

    @Test
    public void squareCropOfChosenRangeIsExportedAndShared() {
        Act_Video_Crop screen = open();
        screen.findViewById(R.id.crop_square).performClick();
        // The two taps are expected to leave the range at 1000 to 2050 ms, which is where the 1.05
        // s below comes from.
        touch(screen.rangeSeekBar, 1000);
        touch(screen.rangeSeekBar, 2050);
        AlertDialog done = export(screen);
        File out = new File(screen.outputPath);
        // The output must go to Movies/AllFormatDream under a name with no slash or space, ending
        // in .mp4.
        assertTrue(out.getPath(), out.getPath().matches(".*/Movies/AllFormatDream/[^/ ]+\\.mp4"));
        // Square on a 320x240 frame keeps the shorter side, giving 240x240.
        assertEquals("240,240", size(out));
        // 1.05 s; a duration written without zero padding ("1.50") would give 1.5 s.
        assertEquals(1.05, TestSupport.seconds(out), 0.15);
        // The dialog's positive button leads to the share screen, which gets the output path as
        // its text extra.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Act_Share.class.getName(), share.getComponent().getClassName());
        assertEquals(screen.outputPath, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startOf1050msIsReadAs1point05s() {
        Act_Video_Crop screen = open();
        // One tap near the start moves only the start; the end stays at 3000 ms.
        touch(screen.rangeSeekBar, 1050);
        export(screen);
        // To the end: 1.95 s from 1.05 s, but only 1.5 s if the start were read as 1.5 s.
        assertEquals(1.95, TestSupport.seconds(new File(screen.outputPath)), 0.15);
    }

    @Test
    public void freeAspectAfterSquareExportsWholeFrame() {
        Act_Video_Crop screen = open();
        screen.findViewById(R.id.crop_square).performClick();
        // Picking free after square has to drop the square crop, so the whole 320x240 frame comes
        // out.
        screen.findViewById(R.id.crop_free).performClick();
        export(screen);
        assertEquals("320,240", size(new File(screen.outputPath)));
    }

    @Test
    public void failedExportOffersRetryWhichRunsAgain() throws Exception {
        // Only the file's bytes are replaced; the metadata registered in setUp still describes a
        // valid clip, so the screen opens normally and only the export fails.
        Files.write(clip.toPath(), "not a video".getBytes());
        Act_Video_Crop screen = open();
        AlertDialog failed = export(screen);
        // cropFlag is 1 after the failed run and 0 after the successful retry, as the two asserts
        // show.
        assertEquals(1, Act_Video_Crop.cropFlag);
        // A real clip is written back before the retry so the second run can succeed, and the
        // dialog shadow is reset so the wait below sees only the new dialog.
        TestSupport.video(clip, 3, 320, 240, false);
        ShadowAlertDialog.reset();
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        assertEquals(0, Act_Video_Crop.cropFlag);
        assertEquals("320,240", size(new File(screen.outputPath)));
    }
}
