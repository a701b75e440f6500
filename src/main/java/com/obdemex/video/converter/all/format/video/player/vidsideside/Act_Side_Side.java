/*
 * Lets the user pick two videos and joins them side by side. Each image view opens a video picker.
 * onActivityResult turns the picked content Uri into a file path through the "_data" column, keeps
 * it in firstPath or secondPath and shows a thumbnail with Glide. createVideo checks both paths,
 * covers the screen with a looping loader, names a timestamped output and runs ffmpeg through
 * JsonAssetLoader.run. Success opens Act_Share with the output path; failure hides the loader so
 * another try is possible. Back is refused while the loader shows.
 */
package com.obdemex.video.converter.all.format.video.player.vidsideside;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Share;

import app.joiner.FileUtils;
import base.BaseActivity;
import ffmpeg.FFmpegCallback;
import loader.JsonAssetLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Side-by-side screen: the user picks two videos and gets one video showing them next to each
 * other at one height, with the first one's sound, saved in Movies/AllFormatDream.
 */
public class Act_Side_Side extends BaseActivity implements View.OnClickListener {
    /**
     * Null until picked; createVideo refuses to run while either path is null.
     */
    public String firstPath;
    public String secondPath;
    /**
     * Kept in a field so the success callback can pass it on after the run.
     */
    public String outputPath;
    public ImageView firstView;
    public ImageView secondView;
    /**
     * Its visibility doubles as the "ffmpeg is running" flag that onBackPressed reads.
     */
    public RelativeLayout progressView;
    public LottieAnimationView lottieAnimationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_side_side);
        firstView = findViewById(R.id.imgFirstVideo);
        secondView = findViewById(R.id.imgSecondVideo);
        progressView = findViewById(R.id.lin_progressview);
        lottieAnimationView = findViewById(R.id.download_loader_view);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        findViewById(R.id.btnCreate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCreate) {
            createVideo();
            return;
        }
        // Request 1801 picks the first video, 1802 the second
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(videopicker, getString(R.string.selectfrom)), id == R.id.imgFirstVideo ? 1801 : 1802);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled pick or an unrelated request leaves the earlier choice as it was.
        if (resultCode != RESULT_OK || (reqCode != 1801 && reqCode != 1802)) return;
        // Asks the provider for the media store's "_data" column, which holds the file path ffmpeg
        // needs.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        if (reqCode == 1801) firstPath = path;
        else secondPath = path;
        // Glide loads a frame from the video file as the preview.
        Glide.with(this).load(path).into(reqCode == 1801 ? firstView : secondView);
    }

    public final void createVideo() {
        if (firstPath == null || secondPath == null) {
            Toast.makeText(this, R.string.side_pick_two, Toast.LENGTH_LONG).show();
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation(R.raw.loading_video);
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        lottieAnimationView.playAnimation();
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);

        // The pattern uses English month abbreviations, so the name does not depend on the device
        // locale. Two runs in the same second give the same name, and -y lets ffmpeg overwrite it.
        outputPath = new File(FileUtils.appMoviesPath, "VideoSideBySide_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
        // The first picture is brought to an even height, the second scaled to that height with
        // its shape kept (even width), then both are stacked left to right. The arguments go one
        // by one, so that a file name holding a space reaches ffmpeg whole.
        String[] cmd = {"ffmpeg", "-y", "-i", firstPath, "-i", secondPath,
                "-filter_complex", "[0:v]scale=-2:trunc(ih/2)*2[a];[1:v][a]scale2ref=w=trunc(oh*mdar/2)*2:h=ih[b][r];[r][b]hstack",
                "-map", "0:a?", "-shortest", outputPath};
        // -map 0:a? takes only the first input's audio, and the ? lets a silent first video
        // through. -shortest ends the output with its shortest stream.
        JsonAssetLoader.run(cmd, new FFmpegCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess() {
                // The share screen gets the saved path as EXTRA_TEXT. Finishing means back from it
                // does not return here.
                Intent intent = new Intent(Act_Side_Side.this, Act_Share.class);
                intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure() {
                // Hiding the loader both removes the cover and lets back work again, while the
                // picks are kept for a retry.
                progressView.setVisibility(View.GONE);
                Toast.makeText(Act_Side_Side.this, R.string.side_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the progress view shows, a video is being made and back is refused
        if (progressView.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, R.string.video_wait, Toast.LENGTH_LONG).show();
            return;
        }
        super.onBackPressed();
    }
}
