/*
 * Puts two clips of different shapes into the camera folder, grants storage and starts a local
 * song server. It then opens the home screen, lets its posted work run for 3 s, taps start and
 * waits for Act_Slash, saving a 1080x1920 PNG at each step. shot always idles the main looper
 * first, so each picture shows the state after pending work.
 */
package com.obdemex.video.converter.all.format.video.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: boots the app in Robolectric as a user meets it, over a few real videos and the
 * online songs' stand-in server, and saves a screenshot of each screen it reaches into
 * target/screens. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The public DCIM folder lies under the temp storage that TestApp sets for the run.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        TestSupport.video(new File(camera, "beach.mp4"), 2, 320, 240, true);
        TestSupport.video(new File(camera, "party.mp4"), 2, 240, 320, true);
        TestSupport.grantStorage();
        File songs = new File("target/songs");
        TestSupport.song(new File(songs, "tune.mp3"), 3, 440);
        // Port 0 lets the server take any free port. The list URL is built on loopback from the
        // port it actually bound and set before the home screen is built.
        System.setProperty("song.list.url", "http://127.0.0.1:"
                + songserver.SongServer.start(songs, 0).getAddress().getPort() + "/");

        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shot(home, "1-HomeScreen");
        // Moves the main looper's clock 3 s ahead, so delayed posts on the home screen run before
        // the second shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shot(home, "2-HomeScreen-start");
        home.startText.performClick();
        shot(TestSupport.next(Act_Slash.class, 10_000), "3-Act_Slash");
    }

    private static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // An exact measure and layout give every shot the same 1080x1920 size, matching the bitmap
        // that draw fills.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens on the first shot. Later shots overwrite files of the same name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
