/*
 * Robolectric tests that drive the real activities through their public views and fields, then
 * check what was started, finished, shown or stored. setUp places a clip whose file name contains
 * a space in the camera folder, and the pick helpers hand that clip to the menu as the picker's
 * answer. Background work such as copying is waited for with TestSupport helpers and a time limit.
 * Delayed main-thread work is advanced through the main looper.
 */
package com.obdemex.video.converter.all.format.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Change_Song;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Creation;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Multi_Select_Video;
import com.obdemex.video.converter.all.format.video.player.vidreverse.PackageStatusReceiver;
import com.obdemex.video.converter.all.format.video.player.vidsideside.Act_Side_Side;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Slow_Video;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;

import app.joiner.FileUtils;
import app.joiner.ImageData;

/** The start, the home menu's tools and exits, the exit screen and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The clip made in setUp. Its name, my clip.mp4, holds the space that the copy must drop.
     */
    private File clip;

    @Before
    public void setUp() {
        // Storage access is granted before the clip is written and picked.
        TestSupport.grantStorage();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        clip = TestSupport.video(new File(camera, "my clip.mp4"), 1, 160, 120, false);
    }

    @Test
    public void startTextAfterThreeSecondsOpensHomeMenu() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertEquals(View.GONE, home.startText.getVisibility());
        // Advances the main looper's clock by three seconds, which runs the delayed work that
        // reveals the start text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, home.startText.getVisibility());
        home.startText.performClick();
        // Waits up to 5000 ms for Act_Slash to start, then checks that the start screen finished
        // itself.
        TestSupport.next(Act_Slash.class, 5000);
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickedVideoIsCopiedWithoutSpacesAndOpensTool() {
        Act_Slash menu = Robolectric.buildActivity(Act_Slash.class).setup().get();
        menu.slowMotionButton.performClick();
        // The slow motion button sets GlobalClass.counter to 1 before it opens the picker.
        assertEquals(1, GlobalClass.counter);
        pick(menu, Activity.RESULT_OK);
        Act_Slow_Video tool = TestSupport.next(Act_Slow_Video.class, 10_000);
        // my clip.mp4 is copied into the app's temp folder as myclip.mp4 with the same length, and
        // the tool receives both the copy's path and its name.
        File copy = new File(FileUtils.getTempDir(menu), "myclip.mp4");
        assertEquals(copy.getAbsolutePath(), tool.getIntent().getStringExtra("VideoPath"));
        assertEquals("myclip.mp4", tool.getIntent().getStringExtra("VideoName"));
        assertEquals(clip.length(), copy.length());
    }

    @Test
    public void musicToolReadsCopyFromLastPath() {
        Act_Slash menu = Robolectric.buildActivity(Act_Slash.class).setup().get();
        menu.changeMusicButton.performClick();
        pick(menu, Activity.RESULT_OK);
        Act_Change_Song tool = TestSupport.next(Act_Change_Song.class, 10_000);
        // The music tool gets no VideoPath extra; the copy's path is left in GlobalClass.lastPath
        // instead.
        assertNull(tool.getIntent().getStringExtra("VideoPath"));
        assertEquals(new File(FileUtils.getTempDir(menu), "myclip.mp4").getAbsolutePath(), GlobalClass.lastPath);
    }

    @Test
    public void cancelledPickOpensNothing() {
        Act_Slash menu = Robolectric.buildActivity(Act_Slash.class).setup().get();
        menu.reverseButton.performClick();
        pick(menu, Activity.RESULT_CANCELED);
        // Runs any queued main-thread work, so a late start would still be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** A pick with no file behind it, or one whose copy fails, says so and opens nothing. */
    @Test
    public void pickThatCannotBeCopiedOpensNothing() {
        Act_Slash menu = Robolectric.buildActivity(Act_Slash.class).setup().get();
        menu.reverseButton.performClick();
        // A MediaStore address under id 999, which this test never created, fails to open and
        // shows the toast at once, with no wait.
        pick(menu, Activity.RESULT_OK, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 999));
        assertEquals(menu.getString(R.string.video_open_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Cleared so that the next check cannot pass on the first toast.
        ShadowToast.reset();
        // A directory already sits where the copy would be written, so copying a real pick fails.
        // That toast comes only after background work, hence the wait.
        assertTrue(new File(FileUtils.getTempDir(menu), "myclip.mp4").mkdirs());
        menu.reverseButton.performClick();
        pick(menu, Activity.RESULT_OK);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals(menu.getString(R.string.video_open_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void otherButtonsOpenTheirScreens() {
        Act_Slash menu = Robolectric.buildActivity(Act_Slash.class).setup().get();
        // A leftover selection is added so the test can see the join button clear
        // GlobalClass.selectedVideos.
        GlobalClass.selectedVideos.add(new ImageData());
        menu.joinButton.performClick();
        assertTrue(GlobalClass.selectedVideos.isEmpty());
        TestSupport.assertOpened(menu, Act_Multi_Select_Video.class);
        menu.sideBySideButton.performClick();
        TestSupport.assertOpened(menu, Act_Side_Side.class);
        menu.creationButton.performClick();
        TestSupport.assertOpened(menu, Act_Creation.class);
    }

    @Test
    public void backOnlineOpensExitScreen() {
        // The menu is told it is online, so back leads to ExitAct instead of the dialog.
        TestSupport.online(true);
        Act_Slash menu = Robolectric.buildActivity(Act_Slash.class).setup().get();
        menu.onBackPressed();
        TestSupport.assertOpened(menu, ExitAct.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backOfflineAsksBeforeFinishing() {
        Act_Slash menu = Robolectric.buildActivity(Act_Slash.class).setup().get();
        menu.onBackPressed();
        // The positive button keeps the menu open; the negative one below finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitScreenButtons() {
        ExitAct exit = Robolectric.buildActivity(ExitAct.class).setup().get();
        exit.rateUsButton.performClick();
        // Rate us shows a dialog without leaving the screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        exit.closeButton.performClick();
        // Close returns to Act_Slash as a fresh task and finishes the exit screen. A second
        // ExitAct is built because the first one is already finishing.
        assertClearsTask(TestSupport.assertOpened(exit, Act_Slash.class));
        assertTrue(exit.isFinishing());
        ExitAct other = Robolectric.buildActivity(ExitAct.class).setup().get();
        other.exitButton.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void promoListShowsServedAppsAndOpensStorePage() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to form the address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Two apps in the shape the loader reads: Icon1, Name1 and PkgName1 in each Applications
        // entry.
        byte[] json = ("{\"Applications\":[{\"Icon1\":\"x\",\"Name1\":\"First\",\"PkgName1\":\"a.first\"},"
                + "{\"Icon1\":\"y\",\"Name1\":\"Second\",\"PkgName1\":\"a.second\"}]}").getBytes("UTF-8");
        server.createContext("/ads/adsfile.json", exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            ExitAct exit = Robolectric.buildActivity(ExitAct.class).setup().get();
            // Pointed at the local server before the task starts, so the loader fetches
            // /ads/adsfile.json from it.
            exit.appDataDir = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            exit.new LoadAdsTask().execute();
            // The adapter is set only after the download and parse, so the test waits up to ten
            // seconds for it.
            TestSupport.idleUntil(() -> exit.appsRecycler.getAdapter() != null, 10_000);
            RecyclerView list = exit.appsRecycler;
            assertEquals(2, list.getAdapter().getItemCount());
            // A measure and layout pass makes the RecyclerView create row views; without it,
            // findViewHolderForAdapterPosition returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 400);
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("First", ((TextView) first.findViewById(R.id.promo_name)).getText().toString());
            first.performClick();
            assertEquals(Uri.parse("market://details?id=a.first"), shadowOf(exit).getNextStartedActivity().getData());
        } finally {
            // Stopped with no delay whether or not the asserts passed.
            server.stop(0);
        }
    }

    @Test
    public void referrerIsStoredOnceAndAnnounced() {
        Context app = RuntimeEnvironment.getApplication();
        // An array so that the anonymous receiver can count into it.
        int[] heard = new int[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        }, new IntentFilter("ACTION_UPDATE_DATA"));
        PackageStatusReceiver receiver = new PackageStatusReceiver();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A null intent, another action, and the right action without a referrer extra must all be
        // ignored, with nothing stored and nothing broadcast.
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent("other.ACTION").putExtra("referrer", "x"));
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("REFERRER_DATA"));
        assertEquals(0, heard[0]);

        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "first"));
        // Example: the first referrer stores first and a date, and the second call leaves both
        // unchanged. Each of the two calls is still broadcast, which gives a count of 2.
        long date = prefs.getLong("REFERRER_DATE", 0);
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", prefs.getString("REFERRER_DATA", null));
        assertEquals(date, prefs.getLong("REFERRER_DATE", -1));
        assertTrue(date > 0);
        assertEquals(2, heard[0]);
    }

    private void pick(Act_Slash menu, int result) {
        Uri uri = TestSupport.videoUri(clip);
        // Only an accepted pick carries the clip's address; a cancelled one returns no data.
        pick(menu, result, result == Activity.RESULT_OK ? uri : null);
    }

    /** Answers the picker the menu opened with request 1800, as the system would. */
    private void pick(Act_Slash menu, int result, Uri uri) {
        // The menu must have asked for a result with request code 1800.
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(1800, request.requestCode);
        Intent chooser = request.intent;
        // The same start also appears as an ordinary started activity, whose action shows the
        // picker is wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
        // Delivers the result to the menu as the system would, with the address as the result's
        // data, or with no intent at all.
        shadowOf(menu).receiveResult(chooser, result, uri == null ? null : new Intent().setData(uri));
    }

    private static void assertClearsTask(Intent intent) {
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masks out all other flags, so the check passes only when both CLEAR_TASK and CLEAR_TOP
        // are set.
        assertEquals(flags, intent.getFlags() & flags);
    }
}
