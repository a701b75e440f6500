/*
 * Shows a finished video file and offers ways to share it. onCreate reads the file path from the
 * starting intent's EXTRA_TEXT, shows it, asks the media scanner to index the file, and builds an
 * ExoPlayer whose source is a MediaStore content URI for that path, wrapped so it loops. When a
 * network is available it also loads a native ad into a placeholder frame. The share icons send
 * the file through a FileProvider URI, either to one app package or to the system chooser. onStop
 * releases the player field by field and onRestart builds and prepares a new one, so those two
 * steps must stay paired.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.xm;

import f4.u_2;

import ads.AdListener;
import ads.AdLoader;
import ads.LoadAdError;
import ads.VideoController;
import ads.VideoOptions;

import adclient.AdRequestBuilder;
import adclient.AdRequestWrapper;
import adclient.NativeAdOptionsWrapper;

import nativead.NativeAd;

import app.joiner.MainApplication;

import ui.crop.NoOpAdListener;

import guy4444.smartrate.SmartRate;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public class Act_Share extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so one meter serves the track selector and both data source factories for every
     * player this class builds, including the ones rebuilt in onRestart.
     */
    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    public TextView txtVideoPath;
    /**
     * Built from videoPath in onCreate; preparePlayer looks it up in MediaStore and both share
     * paths turn it into a FileProvider URI.
     */
    public File videoFile;
    public String videoPath;
    public SimpleExoPlayer player;
    public SimpleExoPlayerView playerView;
    /**
     * Replaced on each initializePlayer call and handed to the ExtractorMediaSource as its event
     * handler, so initializePlayer must run before preparePlayer.
     */
    public Handler mainHandler;
    public DefaultTrackSelector trackSelector;
    /**
     * Last source built by preparePlayer; onCreate and onRestart wrap it in a LoopingMediaSource
     * before the final prepare.
     */
    public ExtractorMediaSource mediaSource;
    /**
     * Content URI chosen by preparePlayer; it stays null when the path has no MediaStore row and
     * no file exists on disk.
     */
    public Uri videoUri;
    public String userAgent;
    /**
     * The ad currently shown; an ad that replaces it destroys it first, and onDestroy destroys
     * whichever one remains.
     */
    public NativeAd nativeAd;

    public Act_Share() {
        new Handler();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        // On first launch the title is a playback note; after recreation the title stored by
        // onSaveInstanceState is read back under the same key.
        if (savedInstanceState == null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Note : only mp4 file can be played here");
            }
        } else {
            CharSequence title = savedInstanceState.getCharSequence("actionBarTitle");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }
        this.txtVideoPath = findViewById(R.id.txtvideopath);

        // Ad setup runs only when a network is available, and any exception from it is swallowed
        // so the rest of the screen still builds.
        try {
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdInitListener());
                loadNativeAd();
            }
        } catch (Exception ignored) {
        }

        // The caller passes a plain file path in EXTRA_TEXT, and every later step, from the label
        // to playback and sharing, uses this value.
        this.videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        this.videoFile = new File(this.videoPath);
        StringBuilder sb = new StringBuilder();
        sb.append("Save Path :: ");
        sb.append(this.videoPath);
        this.txtVideoPath.setText(sb.toString());
        // The scanner connects at once and disconnects after its single scan; the instance is not
        // stored anywhere.
        new MediaScanner(getApplicationContext(), new File(this.videoPath));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);

        // Order matters: preparePlayer reads playerView, userAgent, mainHandler and player, so the
        // view lookup, the user agent and initializePlayer must all come first.
        this.playerView = findViewById(R.id.mainSimpleExoPlayer);
        this.userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
        initializePlayer();

        playerView.setPlayer(player);
        // preparePlayer already prepares the plain source; the steps after it stop that playback
        // and prepare a looping wrapper around the same source, paused until the user presses
        // play.
        preparePlayer();
        player.setPlayWhenReady(false);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.stop();
        player.prepare(loopingMediaSource);

        // The counter rises on every creation and the rating dialog shows only while it is at most
        // 1; starting from 0, the first visit makes it 1 and shows the dialog, and later visits
        // make it 2, 3 and so on and skip it.
        try {
            MainApplication.totalCount++;
            if (MainApplication.totalCount <= 1) {
                SmartRate.Rate(this,
                        "Rate Us", "Give rating so that we can evaluate our app.",
                        "Continue", "Close",
                        "Your rating submitted to us successfully.",
                        Color.parseColor("#4CAF50"), 5);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates a new player with adaptive track selection and default load control. Each call
     * replaces player, trackSelector and mainHandler; onStop is the step that releases the
     * previous player before onRestart calls this again.
     */
    public final void initializePlayer() {
        this.mainHandler = new Handler();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
        this.trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                this.trackSelector, loadControl);
    }

    /**
     * Resolves videoFile to a MediaStore video URI and prepares the player with it. A query first
     * looks for a row whose _data column equals the absolute path; if one exists, the URI is the
     * collection URI plus its id, so id 42 gives EXTERNAL_CONTENT_URI/42. If no row exists but the
     * file does, a row holding only that path is inserted and the returned URI is used; otherwise
     * the URI stays null.
     */
    public final void preparePlayer() {
        Cursor cursor;
        Context app = getApplicationContext();
        String absPath = this.videoFile.getAbsolutePath();

        cursor = app.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                "_data=? ",
                new String[]{absPath}, null
        );

        Uri videoUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            // The projection holds only _ID, so the column lookup finds that single column; the
            // first matching row wins when several rows share the path.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (this.videoFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, absPath);
            videoUri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }

        // Closed on every path where the query returned a cursor, after the id has been read from
        // it.
        if (cursor != null)
            cursor.close();

        this.videoUri = videoUri;

        ExtractorMediaSource extractorMediaSource;
        DefaultHttpDataSourceFactory dataSourceFactory;

        // The HTTP factory is only the fallback inside DefaultDataSourceFactory; a content URI
        // from MediaStore is read through the content resolver rather than over HTTP.
        dataSourceFactory = new DefaultHttpDataSourceFactory(this.userAgent, BANDWIDTH_METER);
        DefaultDataSourceFactory defaultDataSourceFactory =
                new DefaultDataSourceFactory(this, BANDWIDTH_METER, dataSourceFactory);
        extractorMediaSource = new ExtractorMediaSource(this.videoUri, defaultDataSourceFactory,
                new DefaultExtractorsFactory(), this.mainHandler);
        this.mediaSource = extractorMediaSource;

        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        // Stops any earlier playback before the new source is prepared, so the player never holds
        // two sources at once.
        player.stop();
        player.prepare(this.mediaSource);
    }

    /**
     * Builds an ad loader for the ad unit named in R.string.ads_native, registers a listener that
     * fills a native ad layout, requests that video ads start muted, and reports failures as a
     * toast. The request lists one hashed device id as a test device.
     */
    public final void loadNativeAd() {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this,
                getResources().getString(R.string.ads_native));

        NativeAd.OnNativeAdLoadedListener adLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(ax ad) {
                Act_Share activity = Act_Share.this;
                // An ad that arrives after the activity is finishing, destroyed or being recreated
                // is destroyed at once and never shown.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                // Only one ad is held at a time; the previous one is destroyed before the field is
                // replaced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                ViewGroup adPlaceholder = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
                NativeAdView uNativeAdView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_unified_275, null);

                // Every asset view is registered on the ad view before any content is set, so the
                // getters used below return these same views.
                uNativeAdView.setMediaView((MediaView) uNativeAdView.findViewById(R.id.ad_media));
                uNativeAdView.setHeadlineView((View) uNativeAdView.findViewById(R.id.ad_headline));
                uNativeAdView.setBodyView((View) uNativeAdView.findViewById(R.id.ad_body));
                uNativeAdView.setCallToActionView((View) uNativeAdView.findViewById(R.id.ad_call_to_action));
                uNativeAdView.setIconView((View) uNativeAdView.findViewById(R.id.ad_app_icon));
                uNativeAdView.setPriceView((View) uNativeAdView.findViewById(R.id.ad_price));
                uNativeAdView.setStarRatingView((View) uNativeAdView.findViewById(R.id.ad_stars));
                uNativeAdView.setStoreView((View) uNativeAdView.findViewById(R.id.ad_store));
                uNativeAdView.setAdvertiserView((View) uNativeAdView.findViewById(R.id.ad_advertiser));

                ((TextView) uNativeAdView.getHeadlineView()).setText(ad.c());
                // Headline and media content are set with no null check; each asset below is
                // optional and is checked first.
                uNativeAdView.getMediaView().setMediaContent(ad.h());

                // Missing optional assets are set to INVISIBLE, which keeps their layout
                // space. A missing icon is set to GONE instead.
                if (ad.b() == null) {
                    uNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    uNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) uNativeAdView.getBodyView()).setText(ad.b());
                }
                if (ad.g() == null) {
                    uNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    uNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) uNativeAdView.getCallToActionView()).setText(ad.g());
                }
                // The icon check reads the field ad.c, and its field b supplies the drawable when
                // present.
                if (ad.c == null) {
                    uNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) uNativeAdView.getIconView()).setImageDrawable(ad.c.b);
                    uNativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (ad.i() == null) {
                    uNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    uNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) uNativeAdView.getPriceView()).setText(ad.i());
                }
                if (ad.k() == null) {
                    uNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    uNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) uNativeAdView.getStoreView()).setText(ad.k());
                }
                if (ad.j() == null) {
                    // The rating number is converted to float for the RatingBar, and the bar is
                    // shown only after its value is set.
                    uNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) uNativeAdView.getStarRatingView()).setRating(ad.j().floatValue());
                    uNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (ad.f() == null) {
                    uNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) uNativeAdView.getAdvertiserView()).setText(ad.f());
                    uNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // The ad is bound to its view only after every asset view has been filled or
                // hidden.
                uNativeAdView.setNativeAd(ad);
                VideoController videoController = ad.h().getVideoController();
                // A listener that does nothing is attached for video lifecycle events, and only
                // when the media content actually has video.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new NoOpAdListener());
                }
                // Any earlier ad view is removed, so the placeholder always holds exactly one ad
                // view.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(uNativeAdView);
            }
        };
        adLoaderBuilder.forNativeAd(adLoadedListener);

        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        // Video ads are requested to start with their sound off.
        optionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(optionsBuilder);
        try {
            // The options object takes its values by position; if the client throws
            // RemoteException, the error is logged and loading goes on without these options.
            adLoaderBuilder.client.setNativeAdOptions(new xm(4, false, -1, false, 1, new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            o30.h("Failed to specify native ad options", e);
        }
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                final Act_Share activity = Act_Share.this;
                String message = error.message;
                String domain = error.domain;
                String template = "domain: %s, code: %d, message: %s";
                Object[] formatArgs = {domain, Integer.valueOf(error.code), message};
                String format = String.format(template, formatArgs);
                StringBuilder failedToLoadNativeAd = new StringBuilder("Failed to load native ad: ");
                failedToLoadNativeAd.append(format);
                final String errorMessage = failedToLoadNativeAd.toString();
                final Context context = activity;
                Toast.makeText(context, errorMessage,
                        Toast.LENGTH_SHORT).show();
            }
        });
        AdLoader adLoader = adLoaderBuilder.build();
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        // This hashed device id is added to the request's test devices.
        String simulatorHash = "B3EEABB8EE11C2BE770B684D95219ECB";
        adRequestBuilder.testDevices.add(simulatorHash);
        adLoader.loadAd(new AdRequestWrapper(adRequestBuilder));
    }

    /**
     * Sends the video to one app package. The chooser opens only when that package is installed;
     * otherwise a short toast joins "Please Install " and pkgFullName, so "Facebook" gives "Please
     * Install Facebook".
     */
    @SuppressLint("ShowToast")
    public final void shareToApp(String pkg, String pkgFullName) {
        boolean isAppInstalled;
        Intent share = new Intent(Intent.ACTION_SEND);
        String typeContent = "video/*";
        share.setType(typeContent);
        String subject = Intent.EXTRA_SUBJECT;
        share.putExtra(subject, "Subject Here");

        String file_provider_authority = getString(R.string.file_provider_authority);
        File file = this.videoFile;
        // The URI is built under the authority named in resources; FileProvider throws
        // IllegalArgumentException when the file lies outside the paths that authority is
        // configured for.
        Uri uri = FileProvider.getUriForFile(this, file_provider_authority, file);
        String stream2 = Intent.EXTRA_STREAM;
        share.putExtra(stream2, uri);

        try {
            // A missing package throws NameNotFoundException, and that
            // exception is the "not installed" signal.
            getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        if (isAppInstalled) {
            // setPackage limits the chooser to activities of that one package.
            share.setPackage(pkg);
            startActivity(Intent.createChooser(share, "Share Video"));
        } else {
            Context context = getApplicationContext();
            String string = "Please Install ";
            String str = string + pkgFullName;
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, str, duration);
            toast.show();
        }
    }

    /**
     * With CLEAR_TOP, a new Act_Creation is started when none is in the task; finish removes this
     * screen in either case.
     */
    @Override
    public final void onBackPressed() {
        // Back returns to an existing Act_Creation and
        // clears the activities above it.
        Intent intent = new Intent(this, Act_Creation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Both onCreateView overrides only pass their arguments through to the superclass.
     */
    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Maps each share icon to a target: Facebook, Instagram and WhatsApp go through shareToApp
     * with their package names, while the generic icon builds the same video intent with no
     * package and no install check and opens the system chooser. Any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgFacebook:
                shareToApp("com.facebook.katana", "Facebook");
                return;
            case R.id.imgInstagram:
                String packnane = "com.instagram.android";
                String name = "Instagram";
                shareToApp(packnane, name);
                return;
            case R.id.imgShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                String typeContent = "video/*";
                share.setType(typeContent);
                String subjectExtra = Intent.EXTRA_SUBJECT;
                share.putExtra(subjectExtra, "Subject Here");
                String stream2 = Intent.EXTRA_STREAM;
                String file_provider_authority = getString(R.string.file_provider_authority);
                File file = this.videoFile;

                Uri uri = FileProvider.getUriForFile(this, file_provider_authority, file);

                share.putExtra(stream2, uri);
                String shaVia = "Share via";
                startActivity(Intent.createChooser(share, shaVia));
                return;
            case R.id.imgWhatsApp:
                String packnane2 = "com.whatsapp";
                String name2 = "Whatsapp";
                shareToApp(packnane2, name2);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the action bar title under the key onCreate reads back, or the app name when there is
     * no action bar.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        CharSequence actionBarTitle = getSupportActionBar() != null ? getSupportActionBar().getTitle() : getString(R.string.app_name);
        outState.putCharSequence("actionBarTitle", actionBarTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes back as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Items other than the Up arrow are left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the system media scanner to index one file. The constructor connects, the connected
     * callback scans the stored path with no MIME type so the scanner works it out from the file,
     * and the completion callback disconnects.
     */
    public static final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;
        public final MediaScannerConnection connection;

        public MediaScanner(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            this.connection.scanFile(this.filePath, null);
        }

        @Override
        public final void onScanCompleted(String s, Uri uri) {
            this.connection.disconnect();
        }
    }

    /**
     * Destroys the last ad shown; any exception is swallowed so super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            NativeAd mAd = nativeAd;
            if (mAd != null) {
                mAd.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the player that onStop released, repeating the onCreate steps, except that
     * playWhenReady is true so the looping source starts playing on its own.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        this.playerView = findViewById(R.id.mainSimpleExoPlayer);
        this.userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
        initializePlayer();

        playerView.setPlayer(player);
        preparePlayer();
        player.setPlayWhenReady(true);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.stop();
        player.prepare(loopingMediaSource);
    }

    //region Destroy Player
    @Override
    public final void onStop() {
        // Each step below acts on the current player; afterwards that instance is not reused, and
        // onRestart replaces it through initializePlayer.
        super.onStop();
        SimpleExoPlayer simpleExoPlayer = this.player;
        simpleExoPlayer.N();
        f4.a_2 noisyManager = simpleExoPlayer.n;
        f4.a_2.a_3 receiver = noisyManager.b;
        Context context = noisyManager.a;
        // The receiver is unregistered only while flag c is set, and the flag is then cleared, so
        // a second pass skips the unregister call.
        if (noisyManager.c) {
            context.unregisterReceiver(receiver);
            noisyManager.c = false;
        }
        simpleExoPlayer.o.a();
        simpleExoPlayer.p.getClass();
        u_2 exoPlayerImpl2 = simpleExoPlayer.c;
        exoPlayerImpl2.getClass();
        // The log line joins the player's identity hash in hex, the library tag, Util.e and the
        // registered module names, and is logged under the ExoPlayerImpl tag.
        StringBuilder sb = new StringBuilder();
        sb.append("Release ");
        sb.append(Integer.toHexString(System.identityHashCode(exoPlayerImpl2)));
        sb.append(" [ExoPlayerLib/2.11.3] [");
        sb.append(Util.e);
        sb.append("] [");
        HashSet<String> registeredModules = ExoPlayerLibraryInfo.a;
        String moduleNames;
        // The module name string is read while holding the ExoPlayerLibraryInfo class lock.
        synchronized (ExoPlayerLibraryInfo.class) {
            moduleNames = ExoPlayerLibraryInfo.b;
        }
        sb.append(moduleNames);
        sb.append("]");
        String version = sb.toString();
        String str = "ExoPlayerImpl";
        Log.i(str, version);
        exoPlayerImpl2.f.r();
        Handler handler = exoPlayerImpl2.e;
        // A null token removes every pending callback and message queued on handler e.
        handler.removeCallbacksAndMessages(null);
        exoPlayerImpl2.u = exoPlayerImpl2.b(false, false, false, 1);
        simpleExoPlayer.c();
        // The surface itself is released only when flag r is set, but the reference is cleared
        // either way.
        Surface surface = simpleExoPlayer.q;
        if (surface != null) {
            if (simpleExoPlayer.r) {
                surface.release();
            }
            simpleExoPlayer.q = null;
        }
        // The current source is detached by calling g with field m and then cleared, so a later
        // pass finds nothing to detach.
        MediaSource currentMediaSource = simpleExoPlayer.y;
        if (currentMediaSource != null) {
            currentMediaSource.g(simpleExoPlayer.m);
            simpleExoPlayer.y = null;
        }
        simpleExoPlayer.l.f(simpleExoPlayer.m);
        // Field z ends as an empty immutable list, not null.
        simpleExoPlayer.z = Collections.emptyList();
    }
    //endregion

    @Override
    public final void onResume() {
        // Memory logging is wrapped so that no exception from it can keep super.onResume from
        // running.
        try {
            getApplicationContext();
            GlobalClass.logMemoryUsage();
            GlobalClass.formatHeapSizes();
        } catch (Exception ignored) {
        }
        super.onResume();
    }
}
