/*
 * Shared helpers for the Robolectric tests. video and song build media with ffmpeg, and probe and
 * seconds read it back with ffprobe, all through run, which fails the test on a nonzero exit. The
 * rest act as a user or the system would: granting storage, setting the network state, finding a
 * video's MediaStore uri, opening a tool screen with its extras, and waiting for the next started
 * activity. idleUntil is the wait every asynchronous step relies on. It pumps the main looper
 * while ffmpeg and copies finish on other threads.
 */
package com.obdemex.video.converter.all.format.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/** Real media made with ffmpeg, and the steps the tests take as a user would. */
public final class TestSupport {

    /** A small real video: a test picture, with a tone unless silent. */
    public static File video(File file, double seconds, int width, int height, boolean sound) {
        // Parent folders are made first, so ffmpeg can write to a path in a folder that doesn't
        // exist yet.
        file.getParentFile().mkdirs();
        // The test pattern runs at 10 frames a second, so 3 seconds gives 30 frames.
        String picture = "testsrc=size=" + width + "x" + height + ":rate=10:duration=" + seconds;
        if (sound) {
            // The 440 Hz tone is a second input, encoded as AAC. -shortest ends the file with the
            // shorter of the two streams, and yuv420p keeps the H.264 video playable by common
            // decoders.
            run("ffmpeg", "-y", "-f", "lavfi", "-i", picture, "-f", "lavfi", "-i",
                    "sine=frequency=440:duration=" + seconds, "-c:v", "libx264", "-preset", "ultrafast",
                    "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getAbsolutePath());
        } else {
            run("ffmpeg", "-y", "-f", "lavfi", "-i", picture, "-c:v", "libx264", "-preset", "ultrafast",
                    "-pix_fmt", "yuv420p", file.getAbsolutePath());
        }
        return file;
    }

    /** A small real song: a tone of the given pitch. */
    public static File song(File file, double seconds, int frequency) {
        file.getParentFile().mkdirs();
        // The output format follows the file's extension, for example MP3 for tune.mp3.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=" + frequency + ":duration=" + seconds,
                file.getAbsolutePath());
        return file;
    }

    /** Runs a program and gives its standard output, trimmed. */
    public static String run(String... command) {
        try {
            // Only standard output is gathered. Standard error is kept as a separate stream and is
            // not read here.
            Process process = new ProcessBuilder(command).redirectErrorStream(false).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) out.append(line).append('\n');
            }
            // The whole output is read before waitFor. A nonzero exit fails with the full command
            // line as the message.
            assertTrue(String.join(" ", command), process.waitFor() == 0);
            return out.toString().trim();
        } catch (Exception e) {
            // IO errors and interrupts become an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** ffprobe's value of one entry for the selected streams, e.g. probe(file, "stream=width", "v"). */
    public static String probe(File file, String entry, String streams) {
        // csv=p=0 prints bare values without section names, so one stream's entry comes back as,
        // for example, "h264". When no stream matches, the result is the empty string.
        return run("ffprobe", "-v", "error", "-select_streams", streams, "-show_entries", entry,
                "-of", "csv=p=0", file.getAbsolutePath());
    }

    public static double seconds(File file) {
        // Reads the container's duration, not any one stream's, as seconds with a fraction.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()));
    }

    /** The MediaStore uri of a video file, as the system's picker gives it. */
    public static Uri videoUri(File video) {
        // Looks up the row whose _data column is the file's absolute path. The assert fails if the
        // provider hasn't indexed the file.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?",
                new String[]{video.getAbsolutePath()}, null)) {
            assertTrue(row.moveToFirst());
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
        }
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the media-type permissions and the older storage permissions are granted, so the
        // app's check passes whichever set its SDK level asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Makes GlobalClass.isNetworkAvailable answer online or offline. */
    public static void online(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Capabilities without VALIDATED count as offline. Only the active network's capabilities
        // are replaced.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds (ffmpeg and copies run on other threads). */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) {
        // The condition is checked before the deadline, so a condition that comes true is still
        // seen. The 20 ms sleep gives worker threads time between idles.
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tool screen opened on a video with the extras the home menu passes. */
    public static <T extends Activity> T tool(Class<T> type, File video) {
        // VideoDuration is passed as 0, so the screens must learn the length elsewhere, for
        // example from their player.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("VideoPath", video.getPath())
                .putExtra("VideoName", video.getName()).putExtra("VideoDuration", 0);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app started last, waited for and then started as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type, long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda hand its intent back, because a local variable captured
        // by the lambda can't be reassigned.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Drains started intents, skipping those with no component or for another class.
            // Skipped intents are consumed, so a later call can't see them.
            while (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getClassName().equals(type.getName()))) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        }, timeoutMs);
        assertNotNull(started[0]);
        // The activity is built from the intent the app really sent, so its extras arrive as they
        // would on a device.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The intent the activity started next, checked to open a screen of the given type. */
    public static Intent assertOpened(Activity from, Class<?> type) {
        // Reads the activity's own next started intent. Nothing is waited for here, so the start
        // must already have happened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
