/*
 * Tests of the change-music screen over a 3-second 64x48 clip in the app's temp folder; the clip's
 * path goes into GlobalClass.lastPath, and GlobalClass.counter is set, before the activity is
 * built. changeTo walks the full round trip: the pick button opens Act_Song, the first local song
 * is tapped and used, its result is handed back, Done is pressed and Act_Share is awaited. Songs
 * are ffmpeg tones followed by as much silence, so the time at which silence first begins in the
 * output shows how much of the song went under the video and at what speed. A local HTTP server
 * supplies the online song list.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.joiner.FileUtils;

/** Change music: the song picked in Act_Song put under the video, online songs, the speed sheet. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSongTest {
    /**
     * JUnit's TemporaryFolder gives each test a fresh folder for the served songs and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder servedFolder = new TemporaryFolder();
    private Act_Change_Song screen;

    @Before
    public void setUp() {
        TestSupport.grantStorage();
        // As the home menu leaves it: the picked video copied into the temp folder
        File video = TestSupport.video(new File(FileUtils.getTempDir(RuntimeEnvironment.getApplication()), "clip.mp4"), 3, 64, 48, false);
        // The duration is registered in milliseconds from the clip's probed length, rounded: for
        // example 3.02 s gives "3020".
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(TestSupport.seconds(video) * 1000)));
        // Both statics are set before the activity is built, which is when the screen reads them.
        GlobalClass.counter = 5;
        GlobalClass.lastPath = video.getAbsolutePath();
        screen = Robolectric.buildActivity(Act_Change_Song.class).setup().get();
    }

    private static void tap(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so the list is
        // scrolled to the row and idled first.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs Done with the song picked in Act_Song; gives the output, checked to be shared. */
    private File changeTo(File song) {
        screen.findViewById(R.id.btnPickSong).performClick();
        // Peeking leaves the request queued; it is kept so its result can be delivered with
        // receiveResult below.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Act_Song songs = TestSupport.next(Act_Song.class, 5000);
        tap(songs, R.id.rvLocalSongs, 0);
        songs.findViewById(R.id.btnUseSong).performClick();
        // Act_Song's result code and data are passed back to the screen, as the system does when
        // the picker finishes.
        shadowOf(screen).receiveResult(request, shadowOf(songs).getResultCode(), shadowOf(songs).getResultIntent());
        screen.findViewById(R.id.btnDone).performClick();
        Act_Share share = TestSupport.next(Act_Share.class, 30000);
        File out = new File(share.getIntent().getStringExtra(Intent.EXTRA_TEXT));
        // The shared output has to land directly in the app's movies folder.
        assertEquals(FileUtils.appMoviesPath, out.getParent());
        return out;
    }

    /** A song in the Music folder: a tone, then as long a silence. */
    private static File song(double tone) {
        // The same name is reused on every call; -y lets ffmpeg overwrite it.
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.mp3");
        song.getParentFile().mkdirs();
        // apad pads the file to twice the tone's length, so a tone of 2.5 gives 2.5 s of sound and
        // then 2.5 s of silence, 5 s in all.
        TestSupport.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=880:duration=" + tone,
                "-af", "apad=whole_dur=" + 2 * tone, song.getPath());
        return song;
    }

    /** When the first silence of the file's sound begins, in seconds. */
    private static double silenceStart(File file) {
        // silencedetect with d=0.2 marks silences of at least 0.2 s; ametadata prints each
        // silence_start to standard output, and the null muxer discards the decoded sound.
        String out = TestSupport.run("ffmpeg", "-v", "error", "-i", file.getPath(), "-af",
                "silencedetect=d=0.2,ametadata=mode=print:key=lavfi.silence_start:file=-", "-f", "null", "-");
        // The lazy regex keeps only the first silence_start value; if there is none, the text
        // stays as it is and parseDouble throws.
        return Double.parseDouble(out.replaceAll("(?s).*?silence_start=([\\d.]+).*", "$1"));
    }

    @Test
    public void doneGivesTheVideoWithTheSongsSound() {
        File out = changeTo(song(2.5));
        // The song's silence starts at 2.5 s in the output too, while the output lasts 3 s like
        // the video, not the 5 s of the song.
        assertEquals(2.5, silenceStart(out), 0.1);
        assertEquals("64", TestSupport.probe(out, "stream=width", "v"));
        assertEquals(3, TestSupport.seconds(out), 0.3);
    }

    @Test
    public void aShortSongAtDoubleSpeedFillsTheVideo() {
        // Row 5 of the speed list is the one this test relies on for double speed: a 1 s tone then
        // lasts 0.5 s, and the output still lasts as long as the 3 s video.
        tap(screen, R.id.rvSpeed, 5);
        File out = changeTo(song(1));
        assertEquals(0.5, silenceStart(out), 0.1);
        assertEquals(3, TestSupport.seconds(out), 0.3);
    }

    @Test
    public void onlineSongIsDownloadedOnceThenPlayedFromTheAppFolder() throws Exception {
        File served = TestSupport.song(servedFolder.newFile("online.mp3"), 1, 660);
        // Port 0 lets the system pick a free port, which is then read back for the list URL.
        HttpServer server = songserver.SongServer.start(servedFolder.getRoot(), 0);
        // The song list URL is taken from this system property; it is cleared in finally so later
        // tests don't reach a stopped server.
        System.setProperty("song.list.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Act_Song songs = Robolectric.buildActivity(Act_Song.class).setup().get();
        File local = new File(FileUtils.getExternalDir(songs), "online.mp3");
        try {
            // The list is fetched in the background, so this waits for the one served song to
            // appear.
            TestSupport.idleUntil(() -> songs.onlineAdapter.getItemCount() == 1, 5000);
            tap(songs, R.id.rvOnlineSongs, 0);
            // The tap downloads the song into the app's external folder and selects it; the byte
            // comparison proves the copy is whole.
            TestSupport.idleUntil(() -> local.getPath().equals(songs.selectedSongPath), 10000);
            assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(local.toPath()));
        } finally {
            server.stop(0);
            System.clearProperty("song.list.url");
        }
        // The server is stopped by now, so this second tap can only succeed by using the
        // downloaded file, with no toast.
        songs.selectedSongPath = null;
        tap(songs, R.id.rvOnlineSongs, 0);
        assertEquals(local.getPath(), songs.selectedSongPath);
        // playingPosition goes back to -1 when playback stops; the wait allows for the 1 s song to
        // finish.
        TestSupport.idleUntil(() -> songs.playingPosition == -1, 5000);
        assertTrue(local.isFile());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expandingTheSheetPausesPlayback() {
        // Playback is started first so the sheet's expansion has something to pause.
        screen.findViewById(R.id.btnPlay).performClick();
        assertFalse(screen.playback.paused);
        screen.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The sheet reaches the expanded state through an animation, so the looper is advanced in
        // 100 ms steps, for up to 2 s.
        for (int i = 0; i < 20 && screen.sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.sheetBehavior.getState());
        assertTrue(screen.playback.paused);
    }
}
