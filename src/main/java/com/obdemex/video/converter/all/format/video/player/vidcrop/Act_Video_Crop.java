/*
 * The crop screen's onCreate starts an interstitial load when the network is up and fixes a
 * timestamped output path. It then points the VideoView at the input and sizes the CropView and
 * the range bar from the file's metadata. The aspect, reset and export buttons get listener
 * objects that receive this activity and work through its public fields. The export's outcome
 * returns through CropProgressSubscriber, which sets cropFlag, hides loadingLayout and may fill
 * errorDialog for retry(). While loadingLayout is visible, back only shows a toast.
 */
package com.obdemex.video.converter.all.format.video.player.vidcrop;

import android.app.AlertDialog;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidcrop.view.CropView;
import com.obdemex.video.converter.all.format.video.player.vidcrop.view.ProgressView;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.VideoSliceSeekBar;

import app.joiner.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import ui.crop.AdLoadCallback;
import ui.crop.CropExportClickListener;
import ui.crop.FourThreeAspectClickListener;
import ui.crop.FreeAspectClickListener;
import ui.crop.LandscapeAspectClickListener;
import ui.crop.PortraitAspectClickListener;
import ui.crop.SixteenNineAspectClickListener;
import ui.crop.SquareAspectClickListener;
import ui.crop.UpdateCropClickListener;


/**
 * Cut and crop screen: the video under a crop frame set by the aspect buttons, a range bar for the
 * part to keep, and an export of that part, cropped, into Movies/AllFormatDream.
 */
public class Act_Video_Crop extends AppCompatActivity {
    /** 1 after an export failed, until one finishes. */
    public static int cropFlag;
    public CropView cropView;
    public VideoSliceSeekBar rangeSeekBar;
    // US digits: the formatted times go into the ffmpeg command.
    public final StringBuilder formatBuilder = new StringBuilder();
    /**
     * Formatter appends to formatBuilder, so text from earlier calls stays there until the builder
     * is cleared.
     */
    public final Formatter formatter = new Formatter(formatBuilder, Locale.US);
    public RelativeLayout loadingLayout;
    public LottieAnimationView loadingView;
    public ProgressView progressView;
    public VideoView videoView;
    /**
     * outputPath is fixed once in onCreate, so every retry writes to the same path.
     */
    public String inputPath, outputPath;
    public InterstitialAd interstitialAd;
    /**
     * Set only by CropProgressSubscriber.onError; retry() dismisses it, so retry() needs a failed
     * export to have happened first.
     */
    public AlertDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_crop);
        try {
            // The ad is requested only with a network, and any exception from the load is
            // swallowed so the screen still opens.
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                InterstitialAd.load(this, getResources().getString(R.string.ads_interstial),
                        new AdRequest(new AdRequest.Builder()), new AdLoadCallback(this));
            }
        } catch (Exception e) {
        }
        inputPath = getIntent().getStringExtra("VideoPath");
        // The name changes only once a second, so two screens opened within the same second share
        // one output path.
        outputPath = new File(FileUtils.appMoviesPath, "VideoCrop_" + new SimpleDateFormat(
                "yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
        videoView = findViewById(R.id.videoView_crop);
        cropView = findViewById(R.id.crop_view);
        rangeSeekBar = findViewById(R.id.crop_seek_bar);
        loadingLayout = findViewById(R.id.lin_progressview);
        loadingView = findViewById(R.id.download_loader_view);
        progressView = findViewById(R.id.crop_progress);
        videoView.setVideoPath(inputPath);
        // Seeking to 100 ms makes the VideoView show a frame before playback starts.
        videoView.seekTo(100);

        // The crop filter sees the frames upright, so a rotated video's sides are swapped.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputPath);
            int w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Example: a 1920x1080 file tagged with rotation 90 gives the CropView 1080 wide by
            // 1920 high; rotations 0 and 180 keep 1920x1080.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            cropView.setVideoSize(turned ? h : w, turned ? w : h);
            // The duration is in milliseconds, so the bar's values, and the seek at the listener
            // below, are milliseconds too; if any earlier step throws, this line never runs and
            // the bar keeps its default maximum.
            rangeSeekBar.setMaxValue(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            retriever.release();
        } catch (Exception e) {
            // An unreadable video leaves the frame empty.
        }
        // The preview shows the first frame of the part to keep.
        rangeSeekBar.setSeekBarChangeListener((left, right) -> videoView.seekTo(left));

        findViewById(R.id.crop_free).setOnClickListener(new FreeAspectClickListener(this));
        findViewById(R.id.crop_square).setOnClickListener(new SquareAspectClickListener(this));
        findViewById(R.id.crop_four_three).setOnClickListener(new FourThreeAspectClickListener(this));
        findViewById(R.id.crop_sixteen_nine).setOnClickListener(new SixteenNineAspectClickListener(this));
        findViewById(R.id.crop_landscape).setOnClickListener(new LandscapeAspectClickListener(this));
        findViewById(R.id.crop_portrait).setOnClickListener(new PortraitAspectClickListener(this));
        findViewById(R.id.crop_reset).setOnClickListener(new UpdateCropClickListener(this));
        findViewById(R.id.crop_export).setOnClickListener(new CropExportClickListener(this));
        // The loading overlay stays hidden until an export shows it; onBackPressed reads its
        // visibility.
        loadingLayout.setVisibility(View.GONE);
    }

    /** Applies the crop view's aspect setting: the largest centred frame it allows. */
    public static void updateCrop(Act_Video_Crop activity) {
        // reset() reads whatever fixedAspectRatio and aspectX/aspectY the CropView holds right
        // now, so a new aspect must be set on cropView before this runs.
        activity.cropView.reset();
    }

    /** Closes the error dialog and runs the export again. */
    public void retry() {
        errorDialog.dismiss();
        // ffmpeg would not overwrite what a failed run left behind.
        new File(outputPath).delete();
        // performClick runs the export button's listener exactly as a tap would, with the same
        // outputPath.
        findViewById(R.id.crop_export).performClick();
    }

    @Override
    public void onBackPressed() {
        // Leaving while ffmpeg runs would lose the export, so back only warns then.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, R.string.crop_wait, Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
    }
}
