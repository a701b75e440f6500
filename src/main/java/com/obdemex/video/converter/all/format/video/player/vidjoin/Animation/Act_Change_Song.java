/*
 * onCreate plays GlobalClass.lastPath muted and looping, lists SPEEDS in a horizontal row and
 * hooks the speed bottom sheet to ChangeSongSheetCallback. Playback drives the VideoView and a
 * separate MediaPlayer for the song together, using the shared playbackSpeed field. Picking a song
 * goes to Act_Song with request code 1900, and the returned path is loaded into Playback.
 * createVideo pauses both and shows the loader. It then builds one ffmpeg argument list and hands
 * it to JsonAssetLoader.run with SongMergeCallback, which receives this activity and the audio
 * track's path for the next step.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;

import app.joiner.FileUtils;
import loader.JsonAssetLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Change-music screen: plays the video in GlobalClass.lastPath under a song picked in Act_Song, at
 * the speed chosen in the bottom sheet. Done makes the song's track for the video into audioFile,
 * then SongMergeCallback puts it under the video's picture and opens Act_Share.
 */
public class Act_Change_Song extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each choice feeds both MediaPlayer's speed and ffmpeg's atempo filter, and all of them lie
     * between 0.5 and 2.
     */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    public GlobalClass globals;
    public File audioFile;
    public String audioPath;
    public String videoPath;
    public String outputPath;
    public String pendingName;
    public String songPath;
    /**
     * Reset to 0 at each createVideo; 0 means the length is unknown and the song keeps its own
     * length.
     */
    public float durationSeconds;
    /**
     * Read by Playback.play, by the atempo filter and by SpeedAdapter's highlight, so all three
     * follow one value.
     */
    public float playbackSpeed = 1f;
    public LottieAnimationView loaderView;
    public RelativeLayout progressView;
    public VideoView videoView;
    public TextView songName;
    public BottomSheetBehavior<View> sheetBehavior;
    /**
     * Playback reaches videoView, which exists only after onCreate has run, so its methods must
     * not be called earlier.
     */
    public final Playback playback = new Playback();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_song);
        globals = GlobalClass.instance;
        videoPath = GlobalClass.lastPath;

        videoView = findViewById(R.id.videoView_song);
        videoView.setVideoPath(videoPath);
        // The video's own sound is muted: the song plays in its place.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping the muted video keeps the picture running for as long as the song plays.
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.setLooping(true);
            }
        });
        songName = findViewById(R.id.txtSongName);
        progressView = findViewById(R.id.lin_progressview);
        loaderView = findViewById(R.id.download_loader_view);

        RecyclerView speeds = findViewById(R.id.rvSpeed);
        speeds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        speeds.setAdapter(new SpeedAdapter(this));
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.speedSheet));
        sheetBehavior.addBottomSheetCallback(new ChangeSongSheetCallback(this));

        findViewById(R.id.btnPlay).setOnClickListener(this);
        findViewById(R.id.btnPickSong).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPlay) {
            // The toggle follows Playback's own paused flag, not the players' real state.
            if (playback.paused) playback.play();
            else playback.pause();
        } else if (id == R.id.btnPickSong) {
            playback.pause();
            // Pausing first keeps sound from playing under the picker; the same code 1900 is
            // matched in onActivityResult.
            startActivityForResult(new Intent(this, Act_Song.class), 1900);
        } else if (id == R.id.btnDone) {
            createVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no OK result, so the earlier song stays; Act_Song sets OK only
        // when its button finds songChanged true and a path set.
        if (requestCode == 1900 && resultCode == RESULT_OK && data != null) {
            songPath = data.getStringExtra("SongPath");
            songName.setText(new File(songPath).getName());
            // setSong releases any earlier player before preparing the new one, so only one song
            // player exists at a time.
            playback.setSong(songPath);
            playback.play();
        }
    }

    /**
     * First step: the song at the chosen speed, looped and cut to the video's length when that
     * length can be read, encoded to AAC in the temp folder.
     */
    public final void createVideo() {
        if (songPath == null) {
            Toast.makeText(this, R.string.song_pick_first, Toast.LENGTH_LONG).show();
            return;
        }
        playback.pause();
        progressView.setVisibility(View.VISIBLE);
        loaderView.setAnimation(R.raw.loading_video);
        loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loaderView.playAnimation();
        loaderView.setRepeatCount(LottieDrawable.INFINITE);

        // Read from the file itself: the home menu's copy lies in the app's own folder, which the
        // MediaStore leaves out.
        durationSeconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Example: a duration of "83500" ms gives 83.5 seconds.
            durationSeconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
            retriever.release();
        } catch (Exception e) {
            // An unreadable video keeps the song's own length
        }
        File tempDir = FileUtils.getTempDir(this);
        tempDir.mkdirs();
        // The track has the same name on every run; the -y flag below lets ffmpeg overwrite the
        // last one.
        audioFile = new File(tempDir, "song_track.m4a");
        // Kept in outputPath for the merge step, which reads it from this activity.
        outputPath = new File(FileUtils.appMoviesPath, "VideoSong_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();

        // Arguments are passed one by one so that a song path with spaces stays whole
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y"));
        // -stream_loop -1 repeats the song without end, so it is added only when the -t below will
        // stop it.
        if (durationSeconds > 0) cmd.addAll(Arrays.asList("-stream_loop", "-1"));
        // -vn drops any picture stream in the song file so only audio is written; atempo changes
        // speed without changing pitch.
        cmd.addAll(Arrays.asList("-i", songPath, "-vn", "-filter:a", "atempo=" + playbackSpeed));
        // As an output option, -t cuts the sped-up track. Example: with 1.5x and an 83.5 s video,
        // the arguments read -stream_loop -1 -i song -vn -filter:a atempo=1.5 -t 83.5 -c:a aac.
        if (durationSeconds > 0) cmd.addAll(Arrays.asList("-t", String.valueOf(durationSeconds)));
        cmd.addAll(Arrays.asList("-c:a", "aac", audioFile.getAbsolutePath()));

        JsonAssetLoader.run(cmd.toArray(new String[0]), new SongMergeCallback(this, audioFile.getAbsolutePath()));
    }

    @Override
    public void onBackPressed() {
        if (progressView.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, R.string.video_wait, Toast.LENGTH_LONG).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Pausing here stops the song when the screen leaves the front; play only restarts on a
        // tap.
        playback.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // setSong(null) releases the player and leaves song null.
        playback.setSong(null);
        super.onDestroy();
    }

    /**
     * The video with the song playing at playbackSpeed. A song the player cannot open is left out.
     */
    public final class Playback {
        public boolean paused = true;
        public MediaPlayer song;

        public void setSong(String path) {
            // If prepare fails, song ends up null, so play() runs the video alone.
            if (song != null) song.release();
            song = null;
            if (path == null) return;
            try {
                song = new MediaPlayer();
                song.setDataSource(path);
                song.setLooping(true);
                song.prepare();
            } catch (Exception e) {
                song.release();
                song = null;
            }
        }

        public void play() {
            paused = false;
            videoView.start();
            if (song != null) {
                // The speed is applied on every play, so a speed chosen while paused takes effect
                // on the next play.
                song.setPlaybackParams(song.getPlaybackParams().setSpeed(playbackSpeed));
                song.start();
            }
        }

        public void pause() {
            paused = true;
            videoView.pause();
            // The isPlaying check skips pausing a player that is not playing.
            if (song != null && song.isPlaying()) song.pause();
        }
    }

    /**
     * The speed choices; the chosen one is highlighted.
     */
    public static final class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.SpeedHolder> {
        public final Act_Change_Song outer;

        public SpeedAdapter(Act_Change_Song outer) {
            this.outer = outer;
        }

        @Override
        public int getItemCount() {
            return SPEEDS.length;
        }

        @Override
        public SpeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpeedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_speed_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SpeedHolder holder, int position) {
            float ratio = SPEEDS[position];
            holder.label.setText(ratio + "x");
            // The exact float match works only while playbackSpeed holds one of the SPEEDS values;
            // the default 1f lights the third row.
            holder.label.setBackgroundColor(ratio == outer.playbackSpeed ? 0x552196F3 : 0);
            holder.label.setOnClickListener(new RatioClickListener(this, ratio));
        }

        public static final class SpeedHolder extends RecyclerView.ViewHolder {
            public final TextView label;

            public SpeedHolder(View v) {
                super(v);
                // The row layout's root view must itself be the TextView, or this cast throws.
                label = (TextView) v;
            }
        }
    }
}
