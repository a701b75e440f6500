/*
 * Shows a chosen video in a VideoView and lets the user play and pause it. A button tap runs an
 * ffmpeg-style command that writes a time-reversed copy with reversed audio. onCreate reads the
 * input path from the VideoPath extra. onClick builds the output path and command, shows a looping
 * progress overlay and hands off to JsonAssetLoader.run; the success callback scans the new file
 * and opens the share screen. The public fields are shared with the separate prepared, play-button
 * and handler classes, which read and flip isPlaying and the play button's visibility.
 */
package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import adclient.AdRequestBuilder;
import adclient.AdRequestWrapper;
import adclient.NativeAdOptionsWrapper;

import ffmpeg.FFmpegCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Share;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.xm;
import com.google.android.gms.internal.ads.zw;

import loader.JsonAssetLoader;

import nativead.NativeAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.joiner.FileUtils;

import ui.crop.NoOpAdListener;

import ui.ActivityLauncher;

import ads.AdListener;
import ads.AdLoader;
import ads.LoadAdError;
import ads.VideoController;
import ads.VideoOptions;

public class Act_Reverse_Video extends Act_Permission1 implements View.OnClickListener {
    /**
     * Overlay shown while a conversion runs; onBackPressed also reads its visibility to tell
     * whether a conversion is in progress.
     */
    public RelativeLayout progressLayout;
    public LottieAnimationView loaderView;
    /**
     * The native ad now on screen, kept so it can be destroyed when a newer one arrives or the
     * activity is destroyed.
     */
    public NativeAd nativeAd;
    public VideoView videoView;
    /**
     * Input path from the VideoPath extra, used as given both for playback and as the first token
     * of the conversion command.
     */
    public String videoPath;

    /**
     * Absolute path of the file the current conversion writes; onClick sets it and the success
     * callback reads it.
     */
    public String outputPath;

    public LinearLayout videoContainer;

    /**
     * Visible while the UI treats playback as paused, hidden while the user has started playback.
     */
    public Button playButton;
    /**
     * Polls the VideoView every 50 ms while it plays; see PlaybackHandler.
     */
    public final PlaybackHandler playbackHandler = new PlaybackHandler();
    /**
     * Holds the literal text null until onClick replaces it with the full conversion command.
     */
    public String ffmpegCommand = "null";

    /**
     * UI-level play state set by the play button, touch and completion handlers, kept apart from
     * the VideoView's own isPlaying.
     */
    public Boolean isPlaying = false;

    public Act_Reverse_Video() {
    }

    /**
     * Requests one native ad for the ads_native unit. The loaded callback fills a fresh
     * ad_unified_275 view and puts it in the placeholder in place of whatever was there. A failure
     * only shows a toast with the error domain, code and message, and nothing retries.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(ax nativeAd2) {
                // An ad that arrives after the activity began finishing, was destroyed or is being
                // recreated is destroyed at once instead of shown, so it is never attached to a
                // dead window.
                if (!Act_Reverse_Video.this.isDestroyed() && !Act_Reverse_Video.this.isFinishing() && !Act_Reverse_Video.this.isChangingConfigurations()) {
                    // Release the previous ad before replacing the reference, so only one ad is
                    // held at a time.
                    NativeAd nativeAd1 = Act_Reverse_Video.this.nativeAd;
                    if (nativeAd1 != null) {
                        nativeAd1.destroy();
                    }
                    Act_Reverse_Video.this.nativeAd = nativeAd2;
                    FrameLayout frameLayout = Act_Reverse_Video.this.findViewById(R.id.fl_adplaceholder);
                    NativeAdView adView = (NativeAdView) Act_Reverse_Video.this.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                    adView.setMediaView(adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(nativeAd2.c());
                    adView.getMediaView().setMediaContent(nativeAd2.h());
                    // Each optional asset is shown only when the ad supplies it. INVISIBLE keeps
                    // the asset's slot so the card keeps its shape, while the icon below uses GONE
                    // and collapses.
                    if (nativeAd2.b() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAd2.b());
                    }
                    if (nativeAd2.g() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd2.g());
                    }
                    zw icon = nativeAd2.c;
                    if (icon == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd2.i() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd2.i());
                    }
                    if (nativeAd2.k() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd2.k());
                    }
                    if (nativeAd2.j() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(nativeAd2.j().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd2.f() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd2.f());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // The ad is handed to the view only after every asset view has been bound and
                    // filled.
                    adView.setNativeAd(nativeAd2);
                    VideoController videoController = nativeAd2.h().getVideoController();
                    // Video lifecycle callbacks are set only when the ad has video content.
                    if (videoController.hasVideoContent()) {
                        videoController.setVideoLifecycleCallbacks(new NoOpAdListener());
                    }
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    return;
                }
                nativeAd2.destroy();
            }
        });
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Ad video starts muted.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        try {
            builder.client.setNativeAdOptions(new xm(4, false, -1, false, 1, new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            o30.h("Failed to specify native ad options", e);
        }
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                Toast.makeText(
                        Act_Reverse_Video.this,
                        "Failed to load native ad: "
                                + String.format("domain: %s, code: %d, message: %s", error.domain, error.code, error.message),
                        Toast.LENGTH_SHORT
                ).show();
            }
        });
        AdLoader adLoader = builder.build();
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("");
        adLoader.loadAd(new AdRequestWrapper(requestBuilder));
    }

    @Override
    public final void onBackPressed() {
        // While the progress overlay is visible a conversion is running, so back only shows a
        // warning toast and the activity stays open.
        if (this.progressLayout.getVisibility() == View.VISIBLE) {
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(Act_Reverse_Video.this.getApplicationContext(), "Please do not press back/pause/resume or home button. The video will be created in a moment!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Otherwise pause playback and reset the play state before leaving.
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlaying = false;
                this.playButton.setVisibility(View.VISIBLE);
            }

            super.onBackPressed();
            finish();
        }
    }

    /**
     * Pauses when the activity leaves the foreground; onResume restarts playback on every return,
     * including the first resume right after onCreate.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.videoView != null) {
            videoView.pause();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.videoView != null) {
            videoView.start();
        }

    }

    @Override
    public void onClick(View view) {
        // Only the reverse button is handled. Playback is paused first, then the output name and
        // command are built and the overlay is shown before the conversion starts.
        if (view.getId() == R.id.reverseVideo) {
            try {
                if (this.videoView.isPlaying()) {
                    this.videoView.pause();
                    this.isPlaying = false;
                    this.playButton.setVisibility(View.VISIBLE);
                }
                // The output name is ReverseVideo_ followed by a yyyy_MMM_dd_HH_mm_ss timestamp
                // with English month abbreviations, placed in FileUtils.appMoviesPath, so runs in
                // different seconds get different files.
                String timestamp = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
                File outputFile = new File(FileUtils.appMoviesPath, "" + "ReverseVideo_" + timestamp + "");
                this.outputPath = outputFile.getAbsolutePath();
                // One space-separated string with the input path first and the output path last.
                // It uses the reverse video filter and areverse audio filter, 25 fps, a fixed
                // 5000k video bitrate, 2-channel 22050 Hz audio, and libx264 at the superfast
                // preset.
                this.ffmpegCommand = "" + videoPath + " -strict experimental -vcodec mpeg4 -b 2097152 -vf reverse -af areverse -r 25 -b:v 5000k -minrate 5000k -maxrate 5000k -vcodec mpeg4 -ab 48000 -ac 2 -ar 22050 -c:v libx264 -preset superfast " + this.outputPath;
                // The overlay is shown before the run starts, so back presses are blocked for the
                // whole conversion.
                this.progressLayout.setVisibility(View.VISIBLE);
                this.loaderView.setAnimation(R.raw.loading_video);
                this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.loaderView.setVisibility(View.VISIBLE);
                this.loaderView.playAnimation();
                // The loader loops until a callback hides the overlay or the activity finishes.
                this.loaderView.setRepeatCount(LottieDrawable.INFINITE);
                System.gc();
                JsonAssetLoader.run(this.ffmpegCommand, new FFmpegCallback() {
                    @Override
                    public final void onProgress(float f) {
                    }

                    @Override
                    public final void onFailure() {
                        // Hiding the overlay on failure also lets the back button work again.
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), R.string.speed_failed, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public final void onSuccess() {
                        // Temporary and merge files are cleared before the result is published.
                        FileUtils.clearTempFiles(Act_Reverse_Video.this);
                        FileUtils.clearMergeFiles(Act_Reverse_Video.this);
                        // Make the reversed video visible to the media store, then open the share screen.
                        new MediaScanClient(getApplicationContext(), new File(Act_Reverse_Video.this.outputPath));
                        // The output path goes to Act_Share as EXTRA_TEXT, and this activity then
                        // finishes so it is not left behind the share screen.
                        Intent intent = new Intent(Act_Reverse_Video.this, Act_Share.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(Intent.EXTRA_TEXT, Act_Reverse_Video.this.outputPath);
                        ActivityLauncher.launch(Act_Reverse_Video.this.loaderView, intent);
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up ads, reads the input path, starts playback and wires the listeners. The prepared
     * listener is registered before start, so it sees the prepare event and can size the view and
     * enable the play button.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reverse);
        try {
            // Ads are initialized and loaded only with a network connection, and any exception
            // there is ignored so the screen still opens.
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new MobileAdsInitListener());
                loadNativeAd();
            }
        } catch (Exception ignored) {
        }

        Intent intent = getIntent();
        if (intent != null) {
            this.videoPath = intent.getStringExtra("VideoPath");
        }
        Uri uri = Uri.parse(this.videoPath);
        // An error while reading the duration metadata is printed and does not stop setup.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, uri);
            Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.videoView = (VideoView) findViewById(R.id.demovideoview);
        this.videoView.setVideoPath(this.videoPath);

        this.videoContainer = (LinearLayout) findViewById(R.id.demoLinearLayout);
        this.playButton = (Button) findViewById(R.id.btn_play_compress);

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.start();
        // Calling start on a completed MediaPlayer rewinds it to the beginning, and the pause
        // right after leaves it stopped there with the play button shown again.
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                Act_Reverse_Video.this.videoView.pause();
                Act_Reverse_Video.this.isPlaying = false;
                Act_Reverse_Video.this.playButton.setBackgroundResource(R.drawable.play);
                Act_Reverse_Video.this.playButton.setVisibility(View.VISIBLE);
            }
        });
        // Touching the video only pauses it, never starts it, and the event is always consumed.
        this.videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (!Act_Reverse_Video.this.isPlaying) {
                    return true;
                }
                Act_Reverse_Video.this.videoView.pause();
                Act_Reverse_Video.this.isPlaying = false;
                Act_Reverse_Video.this.playButton.setVisibility(View.VISIBLE);
                return true;
            }
        });
        this.videoView.setOnErrorListener(new VideoErrorListener());
        ((Button) findViewById(R.id.reverseVideo)).setOnClickListener(this);
        // The overlay views are looked up last, and the overlay stays hidden until a conversion
        // begins.
        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        this.progressLayout = (RelativeLayout) findViewById(R.id.lin_progressview);
        this.progressLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps a 50 ms tick running while the VideoView plays. The scheduled flag allows at most one
     * pending tick: tickRunnable and the play button send message 0 only when the flag is false,
     * and handleMessage clears it. Each message reposts tickRunnable after 50 ms while the video
     * still plays, and once playback stops the chain ends until the play button restarts it.
     */
    public final class PlaybackHandler extends Handler {
        public boolean scheduled = false;
        public final Runnable tickRunnable = new Runnable() {
            @Override
            public final void run() {
                if (!PlaybackHandler.this.scheduled) {
                    PlaybackHandler.this.scheduled = true;
                    PlaybackHandler.this.sendEmptyMessage(0);
                }
            }
        };

        public PlaybackHandler() {
        }

        @Override
        public final void handleMessage(Message message) {
            this.scheduled = false;
            if (!Act_Reverse_Video.this.videoView.isPlaying()) {
                if (Act_Reverse_Video.this.videoView.isPlaying()) {
                    Act_Reverse_Video.this.videoView.pause();
                    Act_Reverse_Video.this.isPlaying = false;
                    Act_Reverse_Video.this.playButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            postDelayed(this.tickRunnable, 50);
        }
    }

    /**
     * Adds one file to the media store. Constructing it connects to the scanner, the connected
     * callback asks for a scan of the stored path with no MIME type, and the completion callback
     * disconnects. Callers just construct it and drop the reference.
     */
    public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;
        public final MediaScannerConnection scanConnection;

        public MediaScanClient(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.scanConnection = new MediaScannerConnection(context, this);
            this.scanConnection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            this.scanConnection.scanFile(this.filePath, null);
        }

        @Override
        public final void onScanCompleted(String str, Uri uri) {
            this.scanConnection.disconnect();
        }
    }

    /**
     * Releases the held native ad, ignoring any exception, then stops playback so the player is
     * released.
     */
    @Override
    public final void onDestroy() {
        try {
            NativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
        if (this.videoView != null) {
            this.videoView.stopPlayback();
        }
    }
}
