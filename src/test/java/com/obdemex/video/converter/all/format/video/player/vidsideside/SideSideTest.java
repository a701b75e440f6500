/*
 * Tests of the side-by-side screen: each tile is tapped and its picker request is answered with
 * the MediaStore URI of a generated clip, then create is pressed and the output, reached through
 * Act_Share, is probed for size and sound. Only picker results enter the screen, so the clips'
 * files must exist and be indexed before the answer is given.
 */
package com.obdemex.video.converter.all.format.video.player.vidsideside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.TestSupport;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.joiner.FileUtils;

/** Side by side: two picked videos next to each other at one height. */
@RunWith(RobolectricTestRunner.class)
public class SideSideTest {
    private Act_Side_Side screen;
    private final File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    @Before
    public void setUp() {
        TestSupport.grantStorage();
        screen = Robolectric.buildActivity(Act_Side_Side.class).setup().get();
    }

    /** Taps a tile and answers the picker with the MediaStore row of the file, as the system would. */
    private void pick(int tile, File video) {
        screen.findViewById(tile).performClick();
        // getNextStartedActivityForResult removes the request it returns, so the second pick
        // answers its own request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // videoUri gives the content URI of the file's MediaStore row, as the system picker would
        // return.
        Intent picked = new Intent().setData(TestSupport.videoUri(video));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, picked);
    }

    @Test
    public void createPutsBothPicturesAtOneHeightWithOneSound() {
        // The first clip's name holds a space; the export is still expected to succeed.
        pick(R.id.imgFirstVideo, TestSupport.video(new File(dcim, "My Video.mp4"), 1, 96, 64, true));
        pick(R.id.imgSecondVideo, TestSupport.video(new File(dcim, "b.mp4"), 1, 80, 40, true));
        screen.findViewById(R.id.btnCreate).performClick();
        Act_Share share = TestSupport.next(Act_Share.class, 30000);
        File out = new File(share.getIntent().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUtils.appMoviesPath, out.getParent());
        // 96 wide, and 80x40 scaled to height 64 is 128 wide
        assertEquals("224,64", TestSupport.probe(out, "stream=width,height", "v"));
        // The output has one audio stream, encoded as AAC.
        assertEquals("aac", TestSupport.probe(out, "stream=codec_name", "a"));
    }

    @Test
    public void createWithOneVideoRunsNothing() {
        pick(R.id.imgFirstVideo, TestSupport.video(new File(dcim, "a.mp4"), 1, 96, 64, true));
        screen.findViewById(R.id.btnCreate).performClick();
        assertEquals(screen.getString(R.string.side_pick_two), ShadowToast.getTextOfLatestToast());
        // With only one clip, nothing runs: outputPath stays null and the progress view stays
        // hidden.
        assertNull(screen.outputPath);
        assertEquals(View.GONE, screen.findViewById(R.id.lin_progressview).getVisibility());
    }
}
