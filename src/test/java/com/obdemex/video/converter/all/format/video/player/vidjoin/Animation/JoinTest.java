/*
 * Tests of joining videos, started from Act_Slash's join button so the picker opens as a user
 * reaches it, over three Camera clips of 1 s 160x120, 2 s 120x160 and 1 s 160x160. Selection state
 * lives in GlobalClass statics shared by the picker and the swap screen: tap(int) clicks a grid
 * cell and returns that cell's ImageData from videosByBucket, and tap(File) first opens the clip's
 * folder. toSwap presses done to reach Act_Swap_Video, and merge presses done there and waits up
 * to 60 s for the music screen, which only opens once the merge has finished. GlobalClass.lastPath
 * and recentPaths then name the output and the inputs.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdemex.video.converter.all.format.video.player.Act_Slash;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.TestSupport;
import com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo.VerticalSlidingPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.joiner.FolderImageAdapter;
import app.joiner.FolderListAdapter;
import app.joiner.ImageData;
import app.joiner.SelectedImageAdapter;

/** Join: select videos, reorder them, merge them, then on to the music. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    private Act_Multi_Select_Video select;

    @Before
    public void setUp() {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        TestSupport.video(new File(camera, "a.mp4"), 1, 160, 120, true);
        TestSupport.video(new File(camera, "b.mp4"), 2, 120, 160, true);
        TestSupport.video(new File(camera, "c.mp4"), 1, 160, 160, true);
        TestSupport.grantStorage();
        Robolectric.buildActivity(Act_Slash.class).setup().get().joinButton.performClick();
        select = TestSupport.next(Act_Multi_Select_Video.class, 5000);
    }

    private ImageData tap(int position) {
        RecyclerView grid = select.imageAlbumList;
        // Thumbnails load in the background; waiting for a drawable means the cell is bound before
        // it is clicked.
        TestSupport.idleUntil(() -> ((FolderImageAdapter.FolderImageViewHolder)
                grid.findViewHolderForAdapterPosition(position)).thumbnail.getDrawable() != null, 5000);
        ((FolderImageAdapter.FolderImageViewHolder) grid.findViewHolderForAdapterPosition(position))
                .clickArea.performClick();
        // The same ImageData object the grid uses is returned, so its imageCount can be checked
        // after later taps.
        return GlobalClass.videosByBucket.get(GlobalClass.instance.currentBucketId).get(position);
    }

    private Act_Swap_Video toSwap() {
        shadowOf(select).clickMenuItem(R.id.menu_done);
        return TestSupport.next(Act_Swap_Video.class, 10_000);
    }

    private void merge(Act_Swap_Video swap) {
        // Idling binds the swap list before done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(swap).clickMenuItem(R.id.menu_done);
        // Back is pressed while the merge runs; the screen must ignore it and not finish.
        swap.onBackPressed();
        assertFalse(swap.isFinishing());
        TestSupport.next(Act_Change_Song.class, 60_000);
    }

    @Test
    public void twoSelectedMergeInto480SquareAsLongAsBoth() {
        // The expected length is the sum of the inputs, here 1 s + 2 s = 3 s.
        double both = TestSupport.seconds(new File(tap(0).imagePath))
                + TestSupport.seconds(new File(tap(1).imagePath));
        assertEquals("2", select.imageCountText.getText().toString());
        Act_Swap_Video swap = toSwap();
        assertEquals(2, swap.videoAdapter.getItemCount());
        merge(swap);
        File out = new File(GlobalClass.lastPath);
        assertTrue(out.getPath().matches(".*/Movies/AllFormatDream/VideoMerge_[^/]*\\.mp4"));
        // The output is 480x480 whatever the inputs' sizes, here 160x120 and 120x160.
        assertEquals("480,480", TestSupport.probe(out, "stream=width,height", "v"));
        assertEquals(both, TestSupport.seconds(out), 0.3);
    }

    @Test
    public void dragReordersTheMergeInputs() {
        tap(0);
        tap(1);
        Act_Swap_Video swap = toSwap();
        String first = GlobalClass.recentPaths.get(0), second = GlobalClass.recentPaths.get(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = swap.videoList;
        // Calling onMove directly stands for dragging row 0 onto row 1, which swaps the two
        // inputs.
        swap.touchCallback.onMove(list, list.findViewHolderForAdapterPosition(0),
                list.findViewHolderForAdapterPosition(1));
        merge(swap);
        // inputFileString lists one "-i path " per input in merge order, so after the swap the
        // second path comes first.
        assertEquals("-i " + second + " -i " + first + " ", swap.inputFileString);
    }

    /** An a.mp4 with sound and a silent a.mp4 from another folder merge into both, with sound. */
    @Test
    public void sameNamedClipsFromTwoFoldersOneSilentMergeWhole() {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/a.mp4");
        // The second a.mp4 lies in DCIM/Other, next to Camera, and lasts 2 s.
        File other = TestSupport.video(new File(camera.getParentFile().getParentFile(), "Other/a.mp4"), 2, 160, 120, false);
        // The picker is opened again so its folder list includes the new Other folder.
        Robolectric.buildActivity(Act_Slash.class).setup().get().joinButton.performClick();
        select = TestSupport.next(Act_Multi_Select_Video.class, 5000);
        tap(camera);
        tap(other);
        Act_Swap_Video swap = toSwap();
        // Both files are named a.mp4, so file lengths show which one ended up first in
        // recentPaths.
        assertEquals(camera.length(), new File(GlobalClass.recentPaths.get(0)).length());
        assertEquals(other.length(), new File(GlobalClass.recentPaths.get(1)).length());
        // The device's retriever knows which clips have sound.
        ShadowMediaMetadataRetriever.addMetadata(GlobalClass.recentPaths.get(0),
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        merge(swap);
        File out = new File(GlobalClass.lastPath);
        // 1 s from Camera plus 2 s from Other gives 3 s.
        assertEquals(3, TestSupport.seconds(out), 0.3);
        assertEquals("audio", TestSupport.probe(out, "stream=codec_type", "a"));
    }

    @Test
    public void aSelectedVideoGoneBeforeDoneStopsTheMerge() {
        File first = new File(tap(0).imagePath);
        tap(1);
        // The file is deleted after it was selected but before done, so the merge has to stop with
        // a toast and start no screen.
        assertTrue(first.delete());
        shadowOf(select).clickMenuItem(R.id.menu_done);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals(select.getString(R.string.video_open_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    /** Opens the video's folder in the folder list, then taps the video. */
    private void tap(File video) {
        RecyclerView folders = select.albumList;
        // Measuring and laying out by hand creates the folder rows so
        // findViewHolderForAdapterPosition can return them; 1000x2000 pixels is meant to fit every
        // folder row.
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 2000);
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
            FolderListAdapter.FolderViewHolder row = (FolderListAdapter.FolderViewHolder) folders.findViewHolderForAdapterPosition(i);
            // A folder row is matched by its title against the clip's parent directory name, such
            // as Camera or Other.
            if (row.titleView.getText().toString().equals(video.getParentFile().getName())) {
                row.clickArea.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After the folder click, currentBucketId names the opened folder, so this is the list of
        // the clips it shows.
        List<ImageData> shown = GlobalClass.videosByBucket.get(GlobalClass.instance.currentBucketId);
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).imagePath.equals(video.getAbsolutePath())) {
                tap(i);
                return;
            }
        }
        // Reached only when the opened folder doesn't list the file.
        throw new AssertionError(video + " not shown");
    }

    @Test
    public void oneSelectedGivesToastAndNoMerge() {
        tap(0);
        shadowOf(select).clickMenuItem(R.id.menu_done);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast text is compared word for word.
        assertEquals("Select at list two video for merge or join", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void sixthSelectionIsRefused() {
        // Positions 0, 1, 2, 0, 1 are tapped, so the same clip can be picked more than once; that
        // makes five picks.
        for (int i = 0; i < 5; i++) tap(i % 3);
        // The sixth tap, on position 2, is refused, so that clip keeps the one pick it got in the
        // loop.
        ImageData third = tap(2);
        assertEquals("Select maximum 5 video for merge or join", ShadowToast.getTextOfLatestToast());
        assertEquals(5, GlobalClass.selectedVideos.size());
        assertEquals(1, third.imageCount);
        assertEquals("5", select.imageCountText.getText().toString());
    }

    @Test
    public void removingAndClearingLowerTheCounts() {
        // Clip 0 is picked twice and clip 1 once, for a count of 3 and an imageCount of 2 on clip
        // 0.
        ImageData first = tap(0);
        tap(0);
        tap(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((SelectedImageAdapter.SelectedImageViewHolder) select.selectedImagesList
                .findViewHolderForAdapterPosition(0)).removeButton.performClick();
        assertEquals("2", select.imageCountText.getText().toString());
        assertEquals(1, first.imageCount);
        // Clear drops every pick, so the total, clip 0's count and the selection list all return
        // to 0.
        select.clearButton.performClick();
        assertEquals("0", select.imageCountText.getText().toString());
        assertEquals(0, first.imageCount);
        assertEquals(0, GlobalClass.selectedVideos.size());
    }

    @Test
    public void panelDragsUpToShowAllAndBackSlidesItDown() {
        VerticalSlidingPanel panel = select.slidingPanel;
        View header = select.findViewById(R.id.settings_pane_header);
        int[] p = new int[2], h = new int[2];
        panel.getLocationInWindow(p);
        header.getLocationInWindow(h);
        // The touch point is the header's position inside the panel, 4 pixels in from its left
        // edge and halfway down.
        float x = h[0] - p[0] + 4, y = h[1] - p[1] + header.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger goes down on the header, moves up 50 pixels and then all the way to the
        // panel's top (y - y is 0), and lifts there.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 50},
                {MotionEvent.ACTION_MOVE, (int) y}, {MotionEvent.ACTION_UP, (int) y}}) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x, y - step[1], 0));
        }
        // Expanding hides the home panel and makes the selected list show all entries.
        assertEquals(VerticalSlidingPanel.SlideState.EXPANDED, panel.slideState);
        assertEquals(View.GONE, select.defaultHomePanel.getVisibility());
        assertEquals(true, select.selectedImagesAdapter.showAll);
        // Back first collapses the expanded panel instead of closing the picker.
        select.onBackPressed();
        assertFalse(select.isFinishing());
        assertEquals(VerticalSlidingPanel.SlideState.COLLAPSED, panel.slideState);
        assertEquals(View.VISIBLE, select.defaultHomePanel.getVisibility());
    }
}
