/*
 * Previews a video and rewrites it at a new speed. onCreate builds the screen from speedOptions,
 * title and cutVisibility, which a subclass may replace in its constructor, and loads the video
 * given as "VideoPath". The play button starts the preview. Every other button first pauses it,
 * then goes back, runs changeSpeed or opens Act_Cut. changeSpeed turns the spinner label into an
 * ffmpeg command, run through RxFFmpegInvoke, writing to outputPath. On finish it clears temp and
 * merge files, hands the file to MediaScanHelper and shows a dialog that cannot be cancelled. Back
 * is refused while the loader shows.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obdemex.video.converter.all.format.video.player.R;

import app.joiner.FileUtils;
import base.BaseActivity;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import util.DialogButtonListener;
import util.SpeedSpinnerAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Slow motion screen: previews the video given as "VideoPath" and writes it again at the speed
 * picked in the spinner, the picture's timestamps and the sound's tempo changed by that factor.
 * It offers to cut the part to slow first in Act_Cut, which comes back here with the cut copy.
 */
public class Act_Slow_Video extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, View.OnTouchListener, View.OnClickListener {
    // Labels are a factor followed by "x"; index 1 is chosen at start.
    public ArrayList<String> speedOptions = new ArrayList<>(Arrays.asList("0.25x", "0.5x", "0.75x"));
    /**
     * A string resource id, set on the toolbar title in onCreate.
     */
    public int title = R.string.title_slow_video;
    /**
     * Act_Fast_Video sets this to GONE to hide the cut button.
     */
    public int cutVisibility = View.VISIBLE;
    public String videoPath, videoName, outputPath;
    public VideoView videoView;
    public Button playButton;
    /**
     * True only between a press on play and the next pause. Touch and completion read it.
     */
    public Boolean playing = false;
    public Spinner speedSpinner;
    public RelativeLayout progressView;
    public LottieAnimationView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_slow_video);
        // Keeps the screen on, as the run can last long and leaving is warned against.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPath = getIntent().getStringExtra("VideoPath");
        videoName = getIntent().getStringExtra("VideoName");
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.btn_play);
        speedSpinner = findViewById(R.id.spinner_speed);
        ArrayAdapter<String> adapter = new SpeedSpinnerAdapter(this, this, speedOptions);
        adapter.setDropDownViewResource(R.layout.compress_spinner_items);
        speedSpinner.setAdapter(adapter);
        // Index 1 is the middle label, 0.5x with the labels set here.
        speedSpinner.setSelection(1);
        videoView.setVideoPath(videoPath);
        videoView.seekTo(100);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnTouchListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.ivBtnBack).setOnClickListener(this);
        findViewById(R.id.ivBtnNext).setOnClickListener(this);
        findViewById(R.id.btn_cut).setOnClickListener(this);
        // Read here, so any value set in a subclass constructor applies before the screen shows.
        findViewById(R.id.btn_cut).setVisibility(cutVisibility);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        loadingView = findViewById(R.id.download_loader_view);
        progressView = findViewById(R.id.lin_progressview);
        progressView.setVisibility(View.GONE);
    }

    // Stops the preview and shows the play button.
    public final void pausePreview() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        playing = false;
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Play pressed while the video is playing falls through and pauses, like every other
        // button.
        if (id == R.id.btn_play && !videoView.isPlaying()) {
            videoView.start();
            playing = true;
            playButton.setVisibility(View.GONE);
            return;
        }
        // Pausing first keeps the preview from playing under the loader or the next screen.
        pausePreview();
        if (id == R.id.ivBtnBack) {
            onBackPressed();
        } else if (id == R.id.ivBtnNext) {
            changeSpeed();
        } else if (id == R.id.btn_cut) {
            Intent intent = new Intent(this, Act_Cut.class);
            intent.putExtra("VideoPath", videoPath);
            intent.putExtra("VideoName", videoName);
            startActivity(intent);
        }
    }

    // Runs ffmpeg with the picked factor: the picture's timestamps divided by it, the sound's
    // tempo multiplied by it in atempo stages, each within 0.5 to 2. The loader covers the screen
    // until it ends.
    public final void changeSpeed() {
        String speed = (String) speedSpinner.getSelectedItem();
        if (speed == null) {
            Toast.makeText(getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
            return;
        }
        // For example, "0.25x" gives 0.25.
        float factor = Float.parseFloat(speed.replace("x", ""));
        String tempo = "";
        float rest = factor;
        // atempo stages are split off until the rest lies in 0.5 to 2. For 0.25: one 0.5 stage
        // leaves 0.5, giving "atempo=0.5,atempo=0.5". For 3: a 2 stage leaves 1.5, giving
        // "atempo=2.0,atempo=1.5". 0.75 gives a single "atempo=0.75".
        while (rest < 0.5f || rest > 2f) {
            float stage = rest < 0.5f ? 0.5f : 2f;
            tempo += "atempo=" + stage + ",";
            rest /= stage;
        }
        tempo += "atempo=" + rest;
        progressView.setVisibility(View.VISIBLE);
        loadingView.setAnimation(R.raw.loading_video);
        loadingView.setRepeatCount(LottieDrawable.INFINITE);
        loadingView.playAnimation();
        // A factor below 1 names the file SlowVideo_; anything else is named FastVideo_.
        outputPath = new File(FileUtils.appMoviesPath, (factor < 1 ? "SlowVideo_" : "FastVideo_")
                + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
        // setpts=PTS/0.5 doubles every timestamp, so the picture plays twice as long; PTS/2.0
        // halves it. The float prints as, for example, "0.5" or "2.0".
        String[] command = {"ffmpeg", "-y", "-i", videoPath, "-filter:v", "setpts=PTS/" + factor,
                "-filter:a", tempo, outputPath};
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // The loader stops but progressView stays visible behind the dialog, so back is
                // still refused.
                loadingView.pauseAnimation();
                FileUtils.clearTempFiles(Act_Slow_Video.this);
                FileUtils.clearMergeFiles(Act_Slow_Video.this);
                new Act_CompressVideo.MediaScanHelper(getApplicationContext(), new File(outputPath));
                Dialog dialog = new Dialog(Act_Slow_Video.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the way on is its pre3 button, handled by
                // DialogButtonListener.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.frag_loading2);
                dialog.findViewById(R.id.pre3).setOnClickListener(new DialogButtonListener(Act_Slow_Video.this, dialog));
                dialog.show();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                // Hiding the loader lets another speed be picked and tried, and lets back work
                // again.
                progressView.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.speed_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A visible loader means ffmpeg is still writing the video.
        if (progressView.getVisibility() == View.VISIBLE) {
            Toast.makeText(getApplicationContext(), "Please do not press back/pause/resume or home button. The video will be created in a moment!", Toast.LENGTH_LONG).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // At the end the preview goes back to paused with the play button shown.
        pausePreview();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("VideoSpeedActivity", " videoView setOnErrorListener(: " + what);
        // Returning true marks the error handled, so VideoView shows no error dialog of its own
        // and does not call onCompletion.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch pauses only while playing, and every touch on the video is consumed.
        if (playing) {
            pausePreview();
        }
        return true;
    }
}
