/*
 * Lets the user put the clips listed in GlobalClass.recentPaths into order, then merges them into
 * one MP4 using an ffmpeg-style argument string. A grid RecyclerView shows the clips, and dragging
 * a cell moves the matching entry in recentPaths, so the list order at merge time is the input
 * order. Choosing the done item calls createMergedVideo. It shows a looping progress animation,
 * builds the -i inputs and a filter_complex for two to five clips, swaps in silent audio for clips
 * without sound, and hands the string to JsonAssetLoader.run with a MergeVideoCallback. When the
 * network is up, a native ad is loaded into a placeholder, and onDestroy releases it.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import adclient.AdRequestBuilder;
import adclient.AdRequestWrapper;
import adclient.NativeAdOptionsWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo.EmptyRecyclerView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.xm;
import com.google.android.gms.internal.ads.zw;

import ui.crop.NoOpAdListener;
import loader.JsonAssetLoader;
import nativead.NativeAd;
import ui.SwapVideoAdapter;
import app.joiner.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ads.AdListener;
import ads.AdLoader;
import ads.LoadAdError;
import ads.VideoController;
import ads.VideoOptions;

/**
 * Works on shared static GlobalClass state rather than intent data: recentPaths supplies the
 * clips, and counter and lastPath are written here for later steps to read.
 */
public class Act_Swap_Video extends AppCompatActivity {

    public EmptyRecyclerView videoList;
    public SwapVideoAdapter videoAdapter;
    /**
     * Set in onCreate when the launching intent carries extra_from_preview; in that mode both back
     * and done only return RESULT_OK instead of merging.
     */
    public boolean fromPreview = false;
    /**
     * The native ad being shown; each newly loaded ad destroys the previous one before taking its
     * place, and onDestroy destroys the last one held.
     */
    public NativeAd nativeAd;
    /**
     * Created with the activity so the ItemTouchHelper in onCreate can use it; its onMove keeps
     * GlobalClass.recentPaths in step with the grid.
     */
    public final ReorderTouchCallback touchCallback = new ReorderTouchCallback();
    public GlobalClass app;
    public Menu menu;
    /**
     * Progress overlay; back presses are refused with a toast while it is VISIBLE, and in the
     * shown code only createMergedVideo makes it visible.
     */
    public RelativeLayout relativeLayout;
    public LottieAnimationView lottieAnimationView;

    /**
     * Starts empty, and each clip in recentPaths appends one "-i <path> " pair in list order, so
     * ffmpeg input number i is recentPaths.get(i).
     */
    public String inputFileString = "";

    @Override
    public void onBackPressed() {
            // In preview mode, back goes through createMergedVideo, which returns RESULT_OK and
            // finishes; while the overlay is up, back does not leave the screen and a toast
            // explains the wait instead.
            if (fromPreview) createMergedVideo();
            else if (this.relativeLayout.getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Act_Swap_Video.this.getApplicationContext(),
                                "Please do not press back/pause/resume or home button. The video will be created in a moment!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                super.onBackPressed();
            }
    }

    /**
     * Either returns to the caller in preview mode or starts the merge of every clip in
     * GlobalClass.recentPaths; it returns before the work is done, and the outcome arrives through
     * MergeVideoCallback.
     */
    public final void createMergedVideo() {
        if (fromPreview) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        File file = FileUtils.appMoviesDir;

        // Removes any existing file named FileUtils.listFileName in the app's external directory
        // before the new merge begins.
        if (new File(FileUtils.getExternalDir(this), FileUtils.listFileName).exists()) {
            new File(FileUtils.getExternalDir(this), FileUtils.listFileName).delete();
        }

            String saving_video_merge = getResources().getString(R.string.saving_video_merge);

            // The title switches to the saving message; onSaveInstanceState stores it, so a
            // recreated screen keeps showing it.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(saving_video_merge);
            }

            // Showing the overlay also makes onBackPressed refuse to leave the screen from here
            // on.
            relativeLayout = (RelativeLayout) findViewById(R.id.lin_progressview);
            relativeLayout.setVisibility(View.VISIBLE);
            lottieAnimationView.setAnimation(R.raw.loading_video);
            lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            // Infinite repeat keeps the loader cycling for as long as the merge takes, rather than
            // playing once.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);

            // Input numbering follows list order: with recentPaths [a, b, c] this produces "-i a
            // -i b -i c ", so a is input 0 and feeds [0:v] and [0:a] in the filter below.
            for (int i = 0; i < GlobalClass.recentPaths.size(); i++) {
                inputFileString = inputFileString + "-i " + GlobalClass.recentPaths.get(i).toString() + " ";
                Log.e("inputVideoFile", "" + GlobalClass.recentPaths.get(i).toString());
            }

        inputFileString.replace("null-i", "-i");
        Log.e("inputVideoFile", inputFileString);

        // Marks this as a video merge; SongMergeCallback reads counter 10 as meaning lastPath
        // holds a video and uses it as the video input when adding a song.
        GlobalClass.counter = 10;

        // Output goes under FileUtils.appMoviesPath with a timestamped VideoMerge_ name;
        // Locale.ENGLISH keeps the month abbreviation and digits the same in every device
        // language. The path is also published in GlobalClass.lastPath for later screens.
        GlobalClass.lastPath = new File(FileUtils.appMoviesPath, "VideoMerge_"+new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date())+".mp4")
                .getAbsolutePath();

        String str = "";

        // Every clip is scaled and padded to 480x480, then video and audio are concatenated
        if (GlobalClass.recentPaths.size() == 2) {
            // Each clip is scaled to fit inside 480x480 keeping its aspect ratio, then centred on
            // black: a 1920x1080 clip becomes 480x270 with (480-270)/2 = 105 rows of padding above
            // and below. concat takes the pairs [v0][0:a][v1][1:a] in input order and yields one
            // video and one audio stream, re-encoded with libx264 at CRF 27 with 22050 Hz stereo
            // audio.
            str = ((inputFileString + "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];" +
                    "[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];")
                    +"[v0][0:a][v1][1:a]concat=n=2:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ")
                    +GlobalClass.lastPath;
        } else if (GlobalClass.recentPaths.size() == 3) {

            str = ((inputFileString + "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];" +
                    "[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];" +
                    "[2:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v2];")
                    +"[v0][0:a][v1][1:a][v2][2:a]concat=n=3:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ")
                    +GlobalClass.lastPath;

        } else if (GlobalClass.recentPaths.size() == 4) {

            str = ((inputFileString + "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];" +
                    "[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];" +
                    "[2:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v2];" +
                    "[3:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v3];")
                    +"[v0][0:a][v1][1:a][v2][2:a][v3][3:a]concat=n=4:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ")
                    +GlobalClass.lastPath;

        } else if (GlobalClass.recentPaths.size() == 5) {
            str = ((inputFileString + "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];" +
                    "[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];" +
                    "[2:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v2];" +
                    "[3:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v3];" +
                    "[4:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v4];")
                    +"[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a]concat=n=5:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ")
                    +GlobalClass.lastPath;

        } else {
            // Fewer than two or more than five clips have no filter template, so the screen
            // reports an error and closes without merging.
            Toast.makeText(this, "Something want wrong.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // A clip with no sound gives concat a moment of silence in place of its audio, which
        // concat pads to the clip's length.
        for (int i = 0; i < GlobalClass.recentPaths.size(); i++) {
            // Runs after the filter is built because it rewrites labels inside it; the index i is
            // both the list position and the ffmpeg input number.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(GlobalClass.recentPaths.get(i));
                if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == null) {
                    // For a silent clip 1, the pair [v1][1:a] becomes [v1][s1], and
                    // "anullsrc=...[s1];" is placed directly after -filter_complex. If several
                    // clips are silent, each prepends its own source, so the later clip's source
                    // lands first.
                    str = str.replace("[" + i + ":a]", "[s" + i + "]").replace("-filter_complex ",
                            "-filter_complex anullsrc=r=22050:cl=stereo:d=0.1[s" + i + "];");
                }
                retriever.release();
            } catch (Exception e) {
                // An unreadable clip keeps its own audio in the filter
            }
        }
            System.gc();
            // Runs the finished argument string; the merge outcome goes to MergeVideoCallback,
            // which is given this activity.
            JsonAssetLoader.run(str, new MergeVideoCallback(this));
    }

    @Override 
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.act_swap_creation);
        try {
            // Ads are requested only when GlobalClass reports a network connection, and any
            // exception from that setup is ignored so the screen still opens.
            if (GlobalClass.isNetworkAvailable(getApplicationContext()))
            {
             MobileAds.initialize(this, new AdsInitListener());
             loadNativeAd();
            }
        } catch (Exception e) {
        }

        // Only the presence of the extra matters; its value is never read.
        this.fromPreview = getIntent().hasExtra("extra_from_preview");

        this.app = GlobalClass.instance;

        this.relativeLayout = (RelativeLayout) findViewById(R.id.lin_progressview);
        this.relativeLayout.setVisibility(View.GONE);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.download_loader_view);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // A fresh start shows the arrange title, while a recreation restores whatever title
        // onSaveInstanceState saved, including the saving message during a merge.
        if(bundle==null){

            String arrange = getResources().getString(R.string.arrange_images);

            if(getSupportActionBar()!=null){
                getSupportActionBar().setTitle(arrange);
            }
        }else{
            CharSequence title = bundle.getCharSequence("actionBarTitle");

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }

        videoList = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        // A horizontal grid with span 2, so the clips fill two rows and scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        videoAdapter = new SwapVideoAdapter(this);
        videoList.setLayoutManager(gridLayoutManager);
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setEmptyView(findViewById(R.id.list_empty));
        videoList.setAdapter(videoAdapter);
        // Without this attachment, dragging does nothing and recentPaths keeps its order.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(videoList);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Long-press drag reorders the clips, and with them the merge order.
     */
    public final class ReorderTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag is allowed in all four directions because the grid runs both ways; the swipe
            // flags are 0, so onSwiped is never reached and items cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // Moves one entry and shifts the rest: with [A, B, C], dragging from 0 to 2 removes A
            // to get [B, C], then inserts it at 2 to give [B, C, A]. The list changes before
            // notifyItemMoved, so the adapter sees the new order when it rebinds.
            int fromPos = from.getAdapterPosition(), toPos = to.getAdapterPosition();
            GlobalClass.recentPaths.add(toPos, GlobalClass.recentPaths.remove(fromPos));
            videoAdapter.notifyItemMoved(fromPos, toPos);
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // drag from the new position.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses menu_selection but drops the clear item; the menu is kept so the done item can be
        // removed once chosen.
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        this.menu = menu;
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.menu_done) {
            // Removing done first means the item cannot be chosen again while the merge runs.
            this.menu.removeItem(R.id.menu_done);
            createMergedVideo();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override 
    public void onResume() {
        super.onResume();
        super.onRestart();
        // Rebinds every cell on return, since recentPaths is public static state that code outside
        // this screen can change while it is paused.
        RecyclerView.Adapter adapter = videoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            
        }
    }

    @Override 
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the current title so onCreate can restore it; with no action bar, the app name is
        // stored instead.
        bundle.putCharSequence("actionBarTitle", getSupportActionBar() != null ? getSupportActionBar().getTitle() : getString(R.string.app_name));
        super.onSaveInstanceState(bundle);
    }

    /**
     * Builds an AdLoader for the ads_native unit, fills the ad_unified_275 layout when an ad
     * arrives, and requests one ad per call. The load callback can arrive after the screen has
     * begun closing, which the first check in it handles.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(ax nativeAd) {
                // An ad that arrives while the activity is destroyed, finishing or being recreated
                // is destroyed at once instead of being shown.
                if (Act_Swap_Video.this.isDestroyed() || Act_Swap_Video.this.isFinishing() || Act_Swap_Video.this.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Only one ad is held at a time; the old one is destroyed before the field is
                // overwritten.
                if (Act_Swap_Video.this.nativeAd != null) {
                    Act_Swap_Video.this.nativeAd.destroy();
                }
                Act_Swap_Video.this.nativeAd = nativeAd;
                FrameLayout frameLayout = (FrameLayout) Act_Swap_Video.this.findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent and added to the placeholder at the end; each asset view
                // is registered on the NativeAdView before the ad is attached.
                NativeAdView nativeAdView = (NativeAdView) Act_Swap_Video.this.getLayoutInflater().inflate(R.layout.ad_unified_275, (ViewGroup) null);
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.c());
                nativeAdView.getMediaView().setMediaContent(nativeAd.h());
                // For optional assets, a null getter result sets the view INVISIBLE, which keeps
                // the layout's spacing; otherwise the view is filled and made VISIBLE.
                if (nativeAd.b() == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
                }
                if (nativeAd.g() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.g());
                }
                zw icon=nativeAd.c;
                if (icon == null) {
                    // The icon alone uses GONE, so a missing icon gives up its space.
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.b);
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.i() == null) {
                    nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getPriceView()).setText(nativeAd.i());
                }
                if (nativeAd.k() == null) {
                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getStoreView()).setText(nativeAd.k());
                }
                if (nativeAd.j() == null) {
                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.j().floatValue());
                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.f() == null) {
                    nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.f());
                    nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Attached only after every asset view is registered and filled.
                nativeAdView.setNativeAd(nativeAd);
                VideoController videoController = nativeAd.h().getVideoController();
                // Lifecycle callbacks are set only when the media has video content, and a no-op
                // listener is used for them.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new NoOpAdListener());
                }
                // Clearing first keeps at most one ad view in the placeholder across repeated
                // loads.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        });
        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        // Video ads start muted.
        optionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(optionsBuilder);
        try {
            // A RemoteException here is only logged, and loading goes ahead without these options.
            builder.client.setNativeAdOptions(new xm(4, false, -1, false, 1, new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            o30.h("Failed to specify native ad options", e);
        }
        builder.withAdListener(new AdListener() {
            @Override 
            public final void onAdFailedToLoad(LoadAdError adError) {
                // Shows the failure to the user, for example "Failed to load native ad: domain: d,
                // code: 3, message: m"; nothing is retried.
                Toast.makeText(Act_Swap_Video.this, "Failed to load native ad: " + String.format("domain: %s, code: %d, message: %s", adError.domain, Integer.valueOf(adError.code), adError.message), Toast.LENGTH_SHORT).show();
            }
        });
        // One request is sent per call, and onCreate calls this at most once per creation.
        AdLoader adLoader = builder.build();
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        adRequestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
        adLoader.loadAd(new AdRequestWrapper(adRequestBuilder));
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the last held ad; errors during release are ignored so super.onDestroy
            // still runs.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override 
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    /**
     * Asks the system media scanner to index one file: constructing it connects, the connected
     * callback starts the scan, and completion disconnects.
     */
    public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String path;
        public final MediaScannerConnection connection;

        public MediaScanClient(Context context, File file) {
            path = file.getAbsolutePath();
            // The path is stored before connecting because connect() is asynchronous and the scan
            // can only start in onMediaScannerConnected.
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(path, null);
        }

        @Override
        public final void onScanCompleted(String s, Uri uri) {
            // Disconnects after the single scan; the connection is not reused.
            connection.disconnect();
        }
    }
}
