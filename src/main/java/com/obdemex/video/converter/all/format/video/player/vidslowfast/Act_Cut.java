/*
 * Lets the user choose a slice of a video and cut it out without re-encoding, then passes the
 * result to Act_Slow_Video. onCreate reads the video path and name from the launching intent and
 * attaches helper listeners to the VideoView. When a network is available, it also loads a native
 * ad into a placeholder. The next button and the next menu action both pause playback and call
 * trimVideo, which builds an ffmpeg command from range and shows a looping loader while the
 * command runs. ProgressHandler moves the seek bar along with playback and stops playback at the
 * slice's right edge.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import app.util.ThreadPreconditions;
import app.util.SliceRange;
import util.VideoErrorListener;
import util.VideoCompletionListener;
import util.VideoTouchListener;
import ui.crop.NoOpAdListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import adclient.AdRequestBuilder;
import adclient.AdRequestWrapper;
import adclient.NativeAdOptionsWrapper;

import loader.JsonAssetLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.xm;

import nativead.NativeAd;

import ffmpeg.FFmpegCallback;

import ui.ActivityLauncher;

import app.joiner.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.AdListener;
import ads.AdLoader;
import ads.LoadAdError;
import ads.VideoController;
import ads.VideoOptions;

@SuppressLint("NewApi")
public class Act_Cut extends AppCompatActivity {
    public final ProgressHandler progressHandler;
    /**
     * Slice bounds read by trimVideo, where left and right are divided by 1000 to turn them into
     * seconds.
     */
    public final SliceRange range = new SliceRange();
    public TextView leftPointer;
    public TextView rightPointer;
    public VideoSliceSeekBar seekBar;
    public ImageButton backButton, nextButton;
    public VideoView videoView;
    public Button playButton;
    /**
     * Set to false wherever this class pauses the video, but the decisions here check
     * videoView.isPlaying() instead.
     */
    public Boolean playing = false;

    /**
     * inputPath and outputPath are filled only by trimVideo, and the success callback reads
     * outputPath.
     */
    public String videoName, videoPath, outputPath, inputPath;
    public Bundle extras;
    public NativeAd nativeAd;
    public LottieAnimationView loaderView;
    public LinearLayout seekBarContainer;
    public RelativeLayout progressLayout;

    public Act_Cut() {
        new Handler();
        // Created in the constructor, so the handler is bound to the looper of the thread that
        // builds the activity.
        this.progressHandler = new ProgressHandler();
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds, for example 3725000 gives
     * 3725000/3600000 = 1 hour, 125000/60000 = 2 minutes and 5000/1000 = 5 seconds, so "01:02:05";
     * 100 or more hours prints all digits.
     */
    public static String formatTime(int millis) {
        int hours = millis / (1000 * 60 * 60);
        int minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        return ((hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes % 60 + ":" + (seconds < 10 ? "0" : "")) + seconds;
    }

    /**
     * Switches the screen to a progress state, builds the cut command and hands it to
     * JsonAssetLoader.run, and the callback then either moves on to Act_Slow_Video or ends this
     * screen; the views used here are found in onCreate, so this must run after it.
     */
    public final void trimVideo() {
        progressLayout.setVisibility(View.VISIBLE);
        seekBarContainer.setVisibility(View.GONE);
        loaderView.setAnimation(R.raw.loading_video);
        loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loaderView.setVisibility(View.VISIBLE);
        loaderView.playAnimation();
        loaderView.setRepeatCount(LottieDrawable.INFINITE);
        inputPath = videoPath;
        // The temp file name is stamped to the second, so two cuts within the same second produce
        // the same path, which -y then overwrites.
        outputPath = new File(FileUtils.getTempDir(this)
                , "CutVideoTemp_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();

        // Math.ceil returns a double, so a left bound of 12000 gives "12.0", and with a right
        // bound of 42000 the duration is "30.0".
        String start = "" + Math.ceil(range.left / 1000);
        String duration = "" + Math.ceil((range.right - range.left) / 1000);
        Float.parseFloat(duration);
        // -ss before -i seeks the input, -t limits the length, and both streams are copied rather
        // than re-encoded; the paths are joined without quoting.
        String command = "-y -ss " + start + " -i " + inputPath +
                " -vcodec copy -acodec copy -t " + duration + " " + outputPath;
        System.gc();
        // onProgress is ignored, so the loader animation is the only sign of work.
        JsonAssetLoader.run(command, new FFmpegCallback() {
            @Override
            public void onSuccess() {
                Intent mintent = new Intent(Act_Cut.this, Act_Slow_Video.class);
                mintent.putExtra("VideoPath", outputPath);
                mintent.putExtra("VideoName", videoName);
                // NEW_TASK together with CLEAR_TOP, then finish(), makes sure back from the next
                // screen does not return to this cut screen.
                mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityLauncher.launch(loaderView, mintent);
                finish();
            }

            @Override
            public void onFailure() {
                // On failure a toast is shown and the screen closes, so the user has to start
                // again from the previous screen.
                Toast.makeText(getApplicationContext(), R.string.speed_failed, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }


    /**
     * Requests one native ad for the placeholder, and the loaded ad is kept in the nativeAd field
     * so onDestroy or a later load can destroy it.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(ax nativeAd) {

                // An ad that arrives after the activity is finishing or being recreated is
                // destroyed at once instead of being attached to views that are going away.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroys the previously shown ad before replacing it, so only one ad is held at
                // a time.
                if (Act_Cut.this.nativeAd != null) {
                    Act_Cut.this.nativeAd.destroy();
                }
                Act_Cut.this.nativeAd = nativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_275, null);
                populateNativeAdView(nativeAd, adView);
                // The placeholder is cleared first so a reload swaps the ad view instead of
                // stacking a second one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Ad video starts muted; the options are then passed into the builder's client below.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

        // A RemoteException here is only logged, and the ad still loads with default options.
        try {
            builder.client.setNativeAdOptions(new xm(4, false, -1, false, 1, new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            o30.h("Failed to specify native ad options", e);
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Failures are shown to the user as a toast made of the error's domain, code and
                // message.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.domain,
                                adError.code,
                                adError.message);
                Toast.makeText(
                        Act_Cut.this, "Failed to load native ad: " + error, Toast.LENGTH_SHORT)
                        .show();
            }
        });
        AdLoader adLoader = builder.build();
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
        adLoader.loadAd(new AdRequestWrapper(requestBuilder));
    }

    /**
     * Registers every asset view on adView first, then fills each one, and calls setNativeAd last
     * so the ad binds to views that are already populated.
     */
    private void populateNativeAdView(ax nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        adView.getMediaView().setMediaContent(nativeAd.h());

        // A null asset hides its view; INVISIBLE keeps its space in the layout, while the icon
        // below uses GONE and gives its space up.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.g() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.g());
        }

        if (nativeAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.i());
        }

        if (nativeAd.k() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.k());
        }

        if (nativeAd.j() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.j().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.f());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        // Video lifecycle callbacks are attached only when the media actually has video content.
        VideoController vc = nativeAd.h().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new NoOpAdListener());
        }
    }

    /**
     * Pauses any playback and finishes directly, without calling super.
     */
    @Override
    public final void onBackPressed() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playing = false;
        }

        finish();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cut_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Ad setup is skipped offline, and any exception from it is swallowed so the cut screen
        // still opens.
        try {
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {

                MobileAds.initialize(this, new AdsInitCallback());

                loadNativeAd();
            }
        } catch (Exception e) {

        }

        // The launching intent must carry extras; without them this line throws, and VideoName and
        // VideoPath may come back null.
        extras = getIntent().getExtras();
        videoName = extras.getString("VideoName");
        videoPath = extras.getString("VideoPath");

        videoView = (VideoView) findViewById(R.id.videoView);
        playButton = (Button) findViewById(R.id.btn_play);
        leftPointer = (TextView) findViewById(R.id.left_pointer);
        rightPointer = (TextView) findViewById(R.id.right_pointer);
        seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);

        videoView.setVideoPath(videoPath);
        // Moves to 100 ms before playback begins.
        videoView.seekTo(100);

        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        formatTime(videoView.getDuration());


        backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        TextView txtTitle = (TextView) findViewById(R.id.toolbar_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Same steps as the next menu action: stop playback, show the play button again, then
        // start the cut.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("", "Trim Video Converted");
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playing = false;
                    playButton.setVisibility(View.VISIBLE);
                }
                trimVideo();


            }
        });

        loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        progressLayout = (RelativeLayout) findViewById(R.id.lin_progressview);
        seekBarContainer = (LinearLayout) findViewById(R.id.liniarseekbar);
        // Kept hidden until trimVideo shows it together with the loader.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        // Releases the ad and the keep-screen-on flag set in onCreate; any exception is ignored so
        // super.onDestroy always runs.
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the next action starts a cut; every item still falls through to the superclass.
        if (item.getItemId() == R.id.action_next) {
            Log.e("", "Trim Video Converted");
            if (videoView.isPlaying()) {
                videoView.pause();
                playing = false;
                playButton.setVisibility(View.VISIBLE);
            }
            trimVideo();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Turns ThreadPreconditions on each time the screen resumes, before the superclass runs.
        ThreadPreconditions.enabled = true;

        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_next item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        return true;
    }

    /**
     * Runs the playback tick loop: once a tick is posted, each message updates the seek bar and
     * reschedules itself until playback stops or passes the slice's right edge.
     */
    public final class ProgressHandler extends Handler {

        public final ProgressTickRunnable tickRunnable = new ProgressTickRunnable();

        /**
         * True while a tick message is queued, which stops duplicate messages from stacking up.
         */
        public boolean scheduled = false;

        @Override
        public void handleMessage(Message message) {
            // Cleared first so the next tick posted below can queue a new message.
            scheduled = false;
            Act_Cut.this.seekBar.updateProgress(Act_Cut.this.videoView.getCurrentPosition());
            // Keeps polling every 50 ms only while the video plays and is still before the right
            // bound, so playing a 10 s slice posts about 200 ticks.
            if (videoView.isPlaying() && Act_Cut.this.videoView.getCurrentPosition() < Act_Cut.this.seekBar.getRightProgress()) {
                this.postDelayed(tickRunnable, 50);
            } else {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playing = false;
                    playButton.setVisibility(View.VISIBLE);
                }
                // When the loop ends, the slice is unlocked and reset so the user can adjust it
                // again.
                Act_Cut.this.seekBar.setSliceBlocked(false);
                Act_Cut.this.seekBar.resetSlice();
            }

        }

        /**
         * Sends message 0 only when none is pending, so ticks posted twice still produce one
         * update.
         */
        public final class ProgressTickRunnable implements Runnable {
            @Override
            public void run() {
                if (!ProgressHandler.this.scheduled) {
                    ProgressHandler.this.scheduled = true;
                    ProgressHandler.this.sendEmptyMessage(0);
                }

            }
        }
    }
}
