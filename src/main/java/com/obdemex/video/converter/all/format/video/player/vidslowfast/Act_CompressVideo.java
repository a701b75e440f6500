/*
 * Previews a chosen video and re-encodes it with FFmpeg at a bitrate picked from a spinner,
 * writing a timestamped MP4 into the app's movies folder. onCreate reads VideoPath from the intent
 * extras and wires up the player, the buttons and the spinner. When the network is reachable, it
 * also starts ad initialisation, a native ad and an interstitial load. The next button and the
 * action_next menu item both pause the preview and call compressVideo, which shows a looping
 * loader, runs FFmpeg and, on finish, cleans up temp files, registers the output with the media
 * scanner and shows a non-cancelable dialog. While the loader overlay is visible, back presses
 * only show a toast, and a screen wake lock is held from onResume to onPause.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import app.joiner.FileUtils;
import util.DialogButtonListener;
import util.InterstitialLoadListener;
import util.MediaCompletionListener;
import util.MediaErrorListener;
import util.MediaPreparedListener;
import util.MediaTouchListener;
import util.SpeedSpinnerAdapter;
import app.util.ThreadPreconditions;
import ui.crop.NoOpAdListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import adclient.AdRequestBuilder;
import adclient.AdRequestWrapper;
import adclient.NativeAdOptionsWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.xm;
import com.google.android.gms.internal.ads.zw;

import base.BaseActivity;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ads.LoadAdError;
import ads.AdListener;
import ads.AdLoader;
import ads.VideoController;
import ads.VideoOptions;


import nativead.NativeAd;

@SuppressLint({"NewApi"})

public class Act_CompressVideo extends BaseActivity implements View.OnClickListener{

    public ImageButton backButton;
    public Bundle extras;
    public ImageButton nextButton;
    // Rebuilt on each compressVideo call; the FFmpeg finish callback reads it to scan the file.
    public String outputPath;
    public Button playButton;
    // Set to false wherever the code pauses the preview and shows playButton again.
    public Boolean playing = false;
    // Polls playback every 50 ms while the video plays.
    public final PlaybackHandler playbackHandler = new PlaybackHandler();
    public Menu optionsMenu;
    public RelativeLayout progressView;
    // Spinner labels; compressVideo matches these exact texts to pick the FFmpeg bitrate, so any
    // label change needs a matching branch there.
    public ArrayList<String> speedOptions;
    // Copy of videoPath taken when a compression starts; it is the FFmpeg input.
    public String sourcePath;
    public Spinner bitrateSpinner;
    public TextView titleView;
    public VideoView videoView;
    // Created in onCreate, acquired in onResume and released in onPause.
    public PowerManager.WakeLock wakeLock;
    public InterstitialAd mInterstitialAd;
    public String videoPath;
    // The native ad currently on screen; a replaced ad is destroyed before this is overwritten,
    // and onDestroy destroys the last one.
    public NativeAd nativeAd;
    public LottieAnimationView loadingView;

    public Act_CompressVideo() {
        new Handler();
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_compress);

        // The flag is cleared again in onDestroy, so the screen stays
        // on for this activity's whole lifetime.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Any exception from ad setup is swallowed, so an ad failure cannot stop onCreate; the
        // view setup below runs either way.
        try {
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {

                MobileAds.initialize(this, new MobileAdsInitListener());
                loadNativeAd();


                // The interstitial result goes to InterstitialLoadListener, which receives this
                // activity.
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                InterstitialAd.load(this,
                        getResources().getString(R.string.ads_interstial),
                        adRequest, new InterstitialLoadListener(this));

            }

        }catch (Exception e){}


        // The lock is acquired in onResume and released in
        // onPause, so it is held only while the screen is in the foreground.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // getExtras returns null when the intent carries no extras, and the next lines dereference
        // it, so callers must always supply VideoPath.
        extras = getIntent().getExtras();
        extras.getString("VideoName");
        videoPath = extras.getString("VideoPath");
        videoView = (VideoView) findViewById(R.id.videoView_compress);
        playButton = (Button) findViewById(R.id.btn_play_compress);
        bitrateSpinner = (Spinner) findViewById(R.id.spinner_compress);
        // Nine labels from 16KB to 1280KB; selection index 2 below is "64KB", the same value
        // compressVideo falls back to.
        speedOptions = new ArrayList<>();
        speedOptions.add("16KB");
        speedOptions.add("32KB");
        speedOptions.add("64KB");
        speedOptions.add("128KB");
        speedOptions.add("256KB");
        speedOptions.add("512KB");
        speedOptions.add("768KB");
        speedOptions.add("1024KB");
        speedOptions.add("1280KB");
        ArrayAdapter dataAdapter = new SpeedSpinnerAdapter(this, this, speedOptions);
        dataAdapter.setDropDownViewResource(R.layout.compress_spinner_items);
        bitrateSpinner.setAdapter(dataAdapter);
        bitrateSpinner.setSelection(2);
        videoView.setVideoPath(videoPath);
        // Positions the preview 100 ms in before the user presses play.
        videoView.seekTo(100);
        videoView.setOnErrorListener(new MediaErrorListener(this));
        videoView.setOnCompletionListener(new MediaCompletionListener(this));
        videoView.setOnTouchListener(new MediaTouchListener(this));
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.slowportionvideo));
        titleView.setTextColor(Color.WHITE);

        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Stops the preview first so playback and encoding do not run together, then starts the
        // compression.
        nextButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playing = Boolean.valueOf(false);
                    playButton.setVisibility(View.VISIBLE);
                }
                compressVideo();
            }
        });
        // The loader and the progress overlay start hidden; compressVideo shows them, and
        // onBackPressed treats a visible progressView as an encode in progress.
        this.loadingView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        this.progressView = (RelativeLayout) findViewById(R.id.lin_progressview);
        this.progressView.setVisibility(View.GONE);
    }

    // Builds the output name and FFmpeg arguments from the spinner choice and runs the command
    // asynchronously; the UI work after encoding happens in the subscriber's onFinish.
    public final void compressVideo() {
        progressView.setVisibility(View.VISIBLE);
        loadingView.setAnimation(R.raw.loading_video);
        loadingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();
        loadingView.setRepeatCount(LottieDrawable.INFINITE);


        sourcePath = videoPath;
        // Locale.ENGLISH keeps the month abbreviation in English on every device; names resolve
        // only to the second, so two runs within one second get the same path, and -y lets the
        // second overwrite the first.
        outputPath = new File(FileUtils.appMoviesPath, "VideoCompress_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();

        // Null only when the spinner has no selection, which sends control to the toast at the
        // end.
        String bitrate = (String) bitrateSpinner.getSelectedItem();
        if (bitrate != null) {
            String speed;
            // Maps each label to FFmpeg's k suffix, e.g. "256KB" becomes "256k", which -b:v reads
            // as 256,000 bits per second; a label not listed falls back to "64k".
            if (bitrate.equalsIgnoreCase("16KB")) {
                speed = "16k";
            } else if (bitrate.equalsIgnoreCase("32KB")) {
                speed = "32k";
            } else if (bitrate.equalsIgnoreCase("64KB")) {
                speed = "64k";
            } else if (bitrate.equalsIgnoreCase("128KB")) {
                speed = "128k";
            } else if (bitrate.equalsIgnoreCase("256KB")) {
                speed = "256k";
            } else if (bitrate.equalsIgnoreCase("512KB")) {
                speed = "512k";
            } else if (bitrate.equalsIgnoreCase("768KB")) {
                speed = "768k";
            } else if (bitrate.equalsIgnoreCase("1024KB")) {
                speed = "1024k";
            } else if (bitrate.equalsIgnoreCase("1280KB")) {
                speed = "1280k";
            } else {
                speed = "64k";
            }

            System.gc();
            // Each path is passed as a single argument so spaces in it stay intact
            String[] commands = new String[]{"-y", "-i", String.valueOf(sourcePath), "-vcodec", "h264", "-b:v", speed,
                    "-acodec", "copy", outputPath};
            // The video stream is re-encoded with h264 at the chosen bitrate while the audio
            // stream is copied as is. Of the subscriber callbacks, only onFinish does any work.
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    // Removes the app's temp and merge files through FileUtils once the command
                    // ends.
                    FileUtils.clearTempFiles(Act_CompressVideo.this);
                    FileUtils.clearMergeFiles(Act_CompressVideo.this);
                    // Registers the new file with the media store in two ways: through a scanner
                    // connection and through the legacy scan-file broadcast.
                    new MediaScanHelper(getApplicationContext(), new File(outputPath));
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(outputPath));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    // Non-cancelable, so it closes only through the pre3 button, whose click is
                    // handled by DialogButtonListener.
                    Dialog dialog = new Dialog(Act_CompressVideo.this);
                    // The feature must be requested before setContentView,
                    // or Android throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(R.layout.frag_loading2);
                    // Only the animation is paused; progressView stays visible, so back presses
                    // keep showing the warning toast after the dialog appears.
                    loadingView.pauseAnimation();
                    ((Button) dialog.findViewById(R.id.pre3)).setOnClickListener(new DialogButtonListener(Act_CompressVideo.this, dialog));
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
                }
            });
            // Skips the toast below once a command has been started.
            return;
        }
        // Reached only when the spinner returned no selection.
        Toast.makeText(getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
    }

    // A visible progressView means an encode was started, so back is swallowed with a warning;
    // otherwise the preview is paused and the activity finishes.
    @Override
    public final void onBackPressed() {
        if (progressView.getVisibility() == View.VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Please do not press back/pause/resume or home button. The video will be created in a moment!", Toast.LENGTH_LONG).show();
                }
            });


        }

        else  {
            if (videoView.isPlaying()) {
                videoView.pause();
                playing = Boolean.valueOf(false);
                playButton.setVisibility(View.VISIBLE);
            }
            super.onBackPressed();


            Act_CompressVideo.this.finish();

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        // Kept so onOptionsItemSelected can remove action_next after it is used.
        optionsMenu = menu;
        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            // Undoes the keep-screen-on flag set in onCreate; the catch also covers a failing
            // destroy on the native ad.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
        super.onDestroy();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {

            if (videoView.isPlaying()) {
                videoView.pause();
                playing = Boolean.valueOf(false);
                playButton.setVisibility(View.VISIBLE);
            }
            // Removing the item means the menu can start only one compression per menu instance.
            optionsMenu.removeItem(R.id.action_next);
            compressVideo();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Paired with acquire in onResume; the lifecycle always runs onResume before onPause, so
        // the lock is held here.
        wakeLock.release();
        super.onPause();
    }

    @Override
    public final void onResume() {
        wakeLock.acquire();
        // Sets the shared ThreadPreconditions.enabled flag to false on every resume.
        ThreadPreconditions.enabled = false;
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled here; the buttons use their own listeners set in onCreate.
        switch (view.getId()) {

            default:

        }
    }

    // Scans one file: it connects on construction, requests the scan once connected, and
    // disconnects when the scan completes. Each instance is used once and kept alive only by the
    // scanner connection.
    public static final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection connection;
        public final String filePath;

        public MediaScanHelper(Context context, File file) {
            filePath = file.getAbsolutePath();
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            // A null MIME type leaves the scanner to infer the type from the file extension.
            connection.scanFile(filePath, null);
        }

        @Override
        public final void onScanCompleted(String s, Uri uri) {
            connection.disconnect();
        }
    }

    // Runs on the looper of the thread that creates it, which is the UI thread here because it is
    // built as a field initialiser of the activity.
    public final class PlaybackHandler extends Handler {
        /**
         * True while a message is queued, so repeated pollRunnable runs collapse into one pending
         * message.
         */
        public boolean scheduled;
        public final Runnable pollRunnable;

        public PlaybackHandler() {
            this.scheduled = false;

            pollRunnable = new Runnable() {
                @Override
                public final void run() {
                    if (!scheduled) {
                        scheduled = true;
                        sendEmptyMessage(0);
                    }
                }
            };
        }

        @Override
        public final void handleMessage(Message message) {
            // Clearing the flag first lets the next pollRunnable run queue a message again.
            scheduled = false;
            if (!videoView.isPlaying()) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playing = Boolean.valueOf(false);
                    playButton.setVisibility(View.VISIBLE);
                }
            } else {
                // While the video keeps playing, polling goes on every 50 ms; once it stops,
                // nothing is reposted and polling ends.
                postDelayed(pollRunnable, 50);
            }
        }
    }


    // Builds a native ad loader for the ads_native unit with muted video, shows a toast with the
    // error details on failure, and shows each loaded ad in fl_adplaceholder.
    public final void loadNativeAd() {

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this,
                getResources().getString(R.string.ads_native));
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public final void onNativeAdLoaded(ax nativeAd) {
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                if (Act_CompressVideo.this.nativeAd != null) {
                    Act_CompressVideo.this.nativeAd.destroy();
                }
                // The new ad is stored before it is shown so onDestroy and the next load can
                // destroy it.
                Act_CompressVideo.this.nativeAd = nativeAd;

                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_275, null);
                populateNativeAdView(nativeAd, adView);
                // Clears any earlier ad view so the placeholder holds only the newest ad.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads in the native slot start muted.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

        try {
            // If this remote call fails, the failure is logged and loading goes on without these
            // options.
            adLoaderBuilder.client.setNativeAdOptions(
                    new xm(4, false, -1, false, 1, new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            o30.h("Failed to specify native ad options", e);
        }
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Example toast text: "Failed to load native ad: domain: d, code: 3, message: m".
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.domain,
                                adError.code,
                                adError.message);
                Toast.makeText(Act_CompressVideo.this,
                        "Failed to load native ad: "
                                + error, Toast.LENGTH_SHORT)
                        .show();
            }
        });

        AdLoader adLoader = adLoaderBuilder.build();
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        // Marks one device id as a test device for this request.
        adRequestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.loadAd(new AdRequestWrapper(adRequestBuilder));

    }

    // Registers each asset view with the ad view and then fills it in. A text asset that is null
    // is made INVISIBLE so the layout keeps its space, while a missing icon is set to GONE so it
    // frees its space.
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
        zw icon = nativeAd.c;
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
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

        // Called after all the asset views are registered and filled, so the ad view binds to the
        // complete layout.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.h().getVideoController();
        // Lifecycle callbacks are attached only when the media actually holds video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new NoOpAdListener());
        }
    }


    // Both onCreateView overloads return the superclass result unchanged.
    @Override
    public final View onCreateView(String s, Context context, AttributeSet attributeSet) {
        View view = super.onCreateView(s, context, attributeSet);
        return view;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

}
