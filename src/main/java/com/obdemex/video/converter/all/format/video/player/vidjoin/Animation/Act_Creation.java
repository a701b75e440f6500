/*
 * Lists the videos this app has saved in its movies directory and offers a way to start a new
 * selection. onCreate broadcasts a media-mounted intent for that directory, sets the action bar
 * title and loads an adaptive banner when a network is available. It then queries MediaStore for
 * matching videos and hands them to a one-column grid. The ad view is paused, resumed and
 * destroyed along with the activity, and both back and Up restart Act_Slash in a fresh task.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obdemex.video.converter.all.format.video.player.Act_Slash;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo.EmptyRecyclerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.joiner.FileUtils;
import app.joiner.VideoRecord;

import java.io.File;
import java.util.ArrayList;

import ads.AdSize;

import ui.ActivityLauncher;
import ui.SpacingItemDecoration;
import ui.VideoAlbumAdapter;

import adview.BannerAdView;

public class Act_Creation extends AppCompatActivity {
    public ArrayList<VideoRecord> videoList;

    public EmptyRecyclerView videoRecycler = null;

    public FrameLayout adContainer;


    public BannerAdView adView;


    /**
     * Replaces whatever is in adContainer with a new banner of the given size; adContainer must
     * already be found, which onCreate does just before calling this.
     */
    public final void loadBanner(AdSize adSize) {
        adView = new BannerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ads_banner));
        adView.setBackgroundColor(this.getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Initiate a generic request to load it with an ad.

        adView.setAdSizes(adSize);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);


    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, Act_Slash.class);
        // The two flags clear the existing task so that Act_Slash becomes its only activity,
        // rather than returning to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; a failure here is only printed and does not stop the screen
        // from loading.
        try {
            Uri fileUri = Uri.fromFile(FileUtils.appMoviesDir);
            Intent i = new Intent(Intent.ACTION_MEDIA_MOUNTED, fileUri);
            sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_creation_mian);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayShowTitleEnabled(false);
        // A fresh launch uses the fixed title; a recreated activity restores the title stored by
        // onSaveInstanceState under actionBarTitle.
        if (savedInstanceState == null) {

            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle("My Creation");

        } else {
            CharSequence actionBarTitle = savedInstanceState.getCharSequence("actionBarTitle");
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(actionBarTitle);

        }


        try {
            // Ad setup happens only when a network is available, and any exception in this block
            // is swallowed, so the video list below still loads.
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                // loadBanner is called without waiting for initialization to complete.
                MobileAds.initialize(this, new AdInitListener());
                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds));

                adContainer = findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // A container not yet laid out reports width 0; in that case the full screen width
                // in pixels is used.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Converts pixels to dp for AdSize.forWidth; for example, 1080 px at density 2.75
                // gives 392.7, truncated to 392.
                int adWidth = (int) (adWidthPixels / density);


                loadBanner(AdSize.forWidth(this, adWidth));
            }

        } catch (Exception e) {
        }


        videoRecycler = findViewById(R.id.rvVideoAlbum);
        videoList = new ArrayList<>();
        String[] projection = new String[]{"_data", "_id", "bucket_display_name", "duration", MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DISPLAY_NAME};
        // Selects rows whose data column contains the movies directory path anywhere (LIKE with %
        // on both sides), newest DATE_TAKEN first.
        Cursor videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + " like '%" + FileUtils.appMoviesDir.getAbsolutePath() + "%'", null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // If the query finds no rows, nothing is added and the adapter gets an empty list.
        if (videoCursor.moveToFirst()) {
            int duration = videoCursor.getColumnIndex("duration");
            int videoPath = videoCursor.getColumnIndex("_data");
            int title = videoCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
            int date = videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
            do {

                // Fields are filled from the columns as follows: endTime takes the duration, name
                // takes the file path, path takes the title, and startTime takes DATE_TAKEN.
                VideoRecord song = new VideoRecord();
                song.endTime = videoCursor.getLong(duration);
                song.name = videoCursor.getString(videoPath);

                song.path = videoCursor.getString(title);
                song.startTime = videoCursor.getLong(date);
                // Rows whose file is no longer on disk are skipped, so stale MediaStore entries do
                // not reach the adapter.
                if (new File(song.name).exists())
                    this.videoList.add(song);


            } while (videoCursor.moveToNext());
        }
        videoCursor.close();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A grid with span count 1 lays items out in a single column, spaced by the spacing
        // dimension.
        videoRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        videoRecycler.setEmptyView(findViewById(R.id.list_empty));
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        videoRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        videoRecycler.setAdapter(new VideoAlbumAdapter(this, this.videoList));
        // Tapping the empty view opens the multi-select screen for creating a new video.
        findViewById(R.id.list_empty).setOnClickListener(new EmptyViewClickListener());


    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The Up (home) item goes back as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {


        // Errors during ad teardown are ignored, so super.onDestroy still runs.
        try {
            if (adView != null) {
                adView.destroy();
            }

        } catch (Exception e) {
        }
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }

        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }

        } catch (Exception e) {
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the current title, falling back to app_name when there is no action bar, for
        // onCreate to restore.
        outState.putCharSequence("actionBarTitle", getSupportActionBar() != null ? getSupportActionBar().getTitle() : getString(R.string.app_name));
        super.onSaveInstanceState(outState);
    }

    public final class EmptyViewClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Resets the shared GlobalClass.instance.dataHelper to null before the multi-select
            // screen is launched.
            GlobalClass.instance.dataHelper = null;
            ActivityLauncher.launch(v, new Intent(Act_Creation.this, Act_Multi_Select_Video.class));
        }
    }
}
