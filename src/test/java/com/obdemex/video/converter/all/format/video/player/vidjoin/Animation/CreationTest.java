/*
 * Tests of the saved-videos list and the share screen, using 1-second 64x48 clips written straight
 * into the app's movies folder with set modification times. share opens Act_Share with the file
 * path as its text extra, the way the other screens hand it over. MainApplication.totalCount is
 * reset in setUp because static fields keep their values between tests in one run.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;

import app.joiner.*;

/** My creations lists the saved videos; the share screen hands one to other apps. */
@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    @Before
    public void setUp() {
        TestSupport.grantStorage();
        MainApplication.totalCount = 0;
    }

    private static File video(String name, long modified) {
        File file = TestSupport.video(new File(FileUtils.appMoviesDir, name), 1, 64, 48, false);
        // setLastModified returns false when it fails; the assert keeps the order test from
        // passing on times that were never set.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static Act_Share share(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra(Intent.EXTRA_TEXT, file.getPath());
        return Robolectric.buildActivity(Act_Share.class, intent).setup().get();
    }

    @Test
    public void listsSavedVideosNewestFirstAndTapSharesOne() {
        File older = video("older.mp4", 1_600_000_000_000L);
        // The larger modification time makes this the newer file, so it has to be listed first.
        video("newer.mp4", 1_700_000_000_000L);
        Act_Creation creation = Robolectric.buildActivity(Act_Creation.class).setup().get();
        // Idling lets the list finish loading and bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = creation.findViewById(R.id.rvVideoAlbum);
        assertEquals(2, list.getAdapter().getItemCount());
        // getChildAt only works because both rows are laid out, in adapter order.
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // Titles are shown without the .mp4 extension.
        assertEquals("newer", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
        assertEquals("older", ((TextView) second.findViewById(R.id.textView1)).getText().toString());

        second.findViewById(R.id.clickableView).performClick();
        Act_Share share = TestSupport.next(Act_Share.class, 5000);
        // The share screen shows the path of the tapped file, the older one at row 1, after the
        // "Save Path :: " prefix.
        assertEquals("Save Path :: " + older.getPath(), share.txtVideoPath.getText().toString());
    }

    @Test
    public void emptyListOpensVideoPicker() {
        Act_Creation creation = Robolectric.buildActivity(Act_Creation.class).setup().get();
        View empty = creation.findViewById(R.id.list_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view doubles as a button that opens the video picker.
        empty.performClick();
        TestSupport.assertOpened(creation, Act_Multi_Select_Video.class);
    }

    @Test
    public void shareSendsProviderUriAndBackOpensCreations() {
        File file = video("clip.mp4", 1_600_000_000_000L);
        Act_Share share = share(file);
        share.findViewById(R.id.imgShare).performClick();
        // The share button starts a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " video/*", send.getAction() + " " + send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must use the app's file provider authority from resources, not a file
        // URI.
        assertEquals("content://" + share.getString(R.string.file_provider_authority), uri.getScheme() + "://" + uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Movies/AllFormatDream/clip.mp4"));

        // Back from the share screen opens the creations list rather than only closing.
        share.onBackPressed();
        TestSupport.assertOpened(share, Act_Creation.class);
    }

    @Test
    public void shareToAppNeedsItInstalledAndRatingAsksOnce() {
        File file = video("clip.mp4", 1_600_000_000_000L);
        share(file);
        // The first share screen shows the rating dialog; opening a second one must not show a new
        // one, so the same dialog stays the latest.
        Dialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        Act_Share share = share(file);
        assertSame(rating, ShadowAlertDialog.getLatestAlertDialog());

        // No app is installed in Robolectric's package manager, so imgWhatsApp only shows a toast
        // and starts nothing.
        share.findViewById(R.id.imgWhatsApp).performClick();
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Once a package with that name is installed, imgFacebook sends the intent directly to it.
        shadowOf(share.getPackageManager()).installPackage(facebook);
        share.findViewById(R.id.imgFacebook).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", send.getPackage());
    }
}
