/*
 * Lets the user pick between two and five videos for joining, then copies them to a temporary
 * folder and opens Act_Swap_Video. The selection lives in the static list
 * GlobalClass.selectedVideos. The folder list, the per-folder grid and the selected-videos panel
 * each change that list through their own adapter. The three callback listeners keep the counter
 * and the other adapters in step after every change. Done checks the count and then runs
 * CopyVideosTask on a background thread. Back either resets the shared state and reloads videos,
 * or, when opened from preview, simply returns RESULT_OK.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.joiner.FileUtils;
import app.joiner.FolderImageAdapter;
import app.joiner.FolderListAdapter;
import app.joiner.Callback;
import app.joiner.SelectedImageAdapter;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo.EmptyRecyclerView;
import com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo.ExpandIconView;
import com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo.VerticalSlidingPanel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import ads.AdSize;

import adview.BannerAdView;

/**
 * The activity is the slide listener of its own panel, so expanding or collapsing the panel
 * decides whether the selected list shows everything or the short view.
 */
public class Act_Multi_Select_Video extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {
    /**
     * True when the launching intent has the extra "extra_from_preview". In that case Done and
     * Back just return RESULT_OK without copying or clearing anything, and the clear menu item is
     * removed.
     */
    public boolean fromPreview = false;

    public ExpandIconView dragArrow;
    public FrameLayout adContainer;
    public View defaultHomePanel;
    public TextView imageCountText, createAnimationText;
    public Button clearButton;
    public EmptyRecyclerView selectedImagesList;
    public RecyclerView albumList;
    public RecyclerView imageAlbumList;

    public FolderListAdapter videoListAdapter;
    public SelectedImageAdapter selectedImagesAdapter;
    public FolderImageAdapter imageAlbumAdapter;
    public BannerAdView adView;

    /**
     * Set in onPause and checked in onResume, so the counter and both grids are refreshed only
     * when coming back to this screen, not on the first resume after onCreate.
     */
    public boolean paused = false;
    public VerticalSlidingPanel slidingPanel;

    /**
     * Static and rewritten on every pass of the copy loop, so after the task ends they hold only
     * the directory and name of the last file handled.
     */
    public static File outputDir;
    public static String currentVideoPath, fileName;

    public GlobalClass globalApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multi_sel_video);

        globalApp = GlobalClass.instance;

        fromPreview = getIntent().hasExtra("extra_from_preview");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

        // On a fresh start the title comes from the select_photos string. After recreation it is
        // restored from the value onSaveInstanceState stored under "actionBarTitle".
        if (savedInstanceState == null) {
            String allFolder = getResources().getString(R.string.select_photos);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(allFolder);
            }
        } else {
            CharSequence title = savedInstanceState.getCharSequence("actionBarTitle");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }

        // The ad is set up only when a network is available. Any exception here is swallowed, so
        // the picker still opens without a banner.
        try {
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdsInitListener());
                ArrayList<String> testDeviceIds = new ArrayList<>();
                RequestConfiguration configuration = new RequestConfiguration(testDeviceIds);
                MobileAds.setRequestConfiguration(configuration);

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // The container has usually not been laid out yet in onCreate, so its width is 0
                // and the screen width is used instead. Pixels are divided by density to get dp:
                // for example, 1080 px at density 2.75 gives 392.7, which the cast truncates to
                // 392.
                float adWidth = adContainer.getWidth();
                if (adWidth == 0) {
                    adWidth = widthPixels;
                }
                int adWidthInt = (int) (adWidth / density);
                AdSize adSize = AdSize.forWidth(this, adWidthInt);

                loadBanner(adSize);
            }
        } catch (Exception e) {
        }

        imageCountText = (TextView) findViewById(R.id.tvImageCount);
        createAnimationText = findViewById(R.id.txt_create_animation);

        dragArrow = (ExpandIconView) findViewById(R.id.settings_drag_arrow);
        albumList = (RecyclerView) findViewById(R.id.rvAlbum);
        imageAlbumList = (RecyclerView) findViewById(R.id.rvImageAlbum);

        selectedImagesList = (EmptyRecyclerView)
                findViewById(R.id.rvSelectedImagesList);

        slidingPanel = (VerticalSlidingPanel) findViewById(R.id.overview_panel);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.settings_pane_header));
        slidingPanel.setPanelSlideListener(this);
        defaultHomePanel = findViewById(R.id.default_home_screen_panel);

        clearButton = (Button) findViewById(R.id.btnClear);

        // Each of the three adapters receives this activity. The callbacks assigned below tie them
        // together through the shared GlobalClass.selectedVideos list.
        videoListAdapter = new FolderListAdapter(this);
        imageAlbumAdapter = new FolderImageAdapter(this);
        selectedImagesAdapter = new SelectedImageAdapter(this);

        getApplicationContext();
        albumList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(videoListAdapter);

        getApplicationContext();
        imageAlbumList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAlbumList.setItemAnimator(new DefaultItemAnimator());
        imageAlbumList.setAdapter(imageAlbumAdapter);

        getApplicationContext();
        selectedImagesList.setLayoutManager(new GridLayoutManager(this, 4));
        selectedImagesList.setItemAnimator(new DefaultItemAnimator());
        selectedImagesList.setAdapter(selectedImagesAdapter);
        selectedImagesList.setEmptyView(findViewById(R.id.list_empty));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The counter starts from whatever GlobalClass.selectedVideos already holds, not from
        // zero.
        imageCountText.setText(String.valueOf(GlobalClass.selectedVideos.size()));

        clearButton.setOnClickListener(new ClearClickListener());

        videoListAdapter.callback = new VideoListSelectionListener();
        imageAlbumAdapter.callback = new AlbumSelectionListener();
        selectedImagesAdapter.callback = new SelectedImagesChangeListener();


        // The hint text appears only when GlobalClass.videosByBucket is empty.
        if (GlobalClass.videosByBucket.size() > 0) {
            createAnimationText.setVisibility(View.GONE);
        } else {
            createAnimationText.setVisibility(View.VISIBLE);
            createAnimationText.setText(R.string.create_text_ani_first);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Falls back to the app name when there is no action bar, so a title is still saved for
        // the restore path in onCreate.
        outState.putCharSequence("actionBarTitle", getSupportActionBar() != null
                ? getSupportActionBar().getTitle()
                : getString(R.string.app_name));
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_selection, menu);
        // When launched from preview, the menu offers no clear action, so an existing selection
        // cannot be wiped from here.
        if (fromPreview) {
            menu.removeItem(R.id.menu_clear);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("ShowToast")
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_done:
                // Done accepts only 2 to 5 selected videos. For example, 1 shows the at-least-two
                // toast, 6 shows the maximum toast, and 3 goes on to copy or return.
                if (GlobalClass.selectedVideos.size() > 1 && GlobalClass.selectedVideos.size() < 6) {
                    if (fromPreview) {
                        setResult(Activity.RESULT_OK);
                        finish();
                        return false;
                    } else {
                        // recentPaths is replaced with a new list before the task starts, so
                        // afterwards it holds only the copies made by this run, in selection
                        // order.
                        GlobalClass.recentPaths = new ArrayList<>();
                        new CopyVideosTask(this).execute();
                    }
                } else if (GlobalClass.selectedVideos.size() > 5) {
                    Toast.makeText(Act_Multi_Select_Video.this, "Select maximum 5 video for merge or join", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Act_Multi_Select_Video.this, "Select at list two video for merge or join", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.menu_clear:
                clearSelection();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }

        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            paused = false;
            imageCountText.setText(String.valueOf(GlobalClass.selectedVideos.size()));
            // Both lists are redrawn because the shared static selection can change while another
            // screen is in front.
            imageAlbumAdapter.notifyDataSetChanged();
            selectedImagesAdapter.notifyDataSetChanged();
        }

        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }

    }

    public void clearSelection() {
        // Walks from the last index down so each lower index stays valid as the list shrinks. Each
        // entry goes through GlobalClass.removeVideoAt rather than a plain clear of the list.
        for (int i = GlobalClass.selectedVideos.size() - 1; i >= 0; i--) {
            GlobalClass.removeVideoAt(i);
        }
        imageCountText.setText(String.valueOf(0));

        selectedImagesAdapter.notifyDataSetChanged();
        imageAlbumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // While the panel is expanded, Back only calls slideTo(1.0f), and only if the panel is not
        // anchored. In neither case does it leave the screen.
        if (slidingPanel.slideState == VerticalSlidingPanel.SlideState.EXPANDED) {
            if (!slidingPanel.anchored) {
                slidingPanel.slideTo(1.0f);
            }
        } else {
            // A normal exit resets the shared state (pending paths, buckets and selection) and
            // calls globalApp.loadVideos() before the activity finishes.
            if (!fromPreview) {
                globalApp.pendingPaths.clear();
                globalApp.pendingPaths.clear();
                GlobalClass.videosByBucket = null;
                GlobalClass.selectedVideos.clear();
                System.gc();
                globalApp.loadVideos();
                super.onBackPressed();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.VISIBLE);
        }
        // showAll follows the panel state: false when collapsed and true when expanded. Each
        // change is followed by a full redraw of the selected list.
        selectedImagesAdapter.showAll = false;
        selectedImagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelExpanded(View panel) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.GONE);
        }
        selectedImagesAdapter.showAll = true;
        selectedImagesAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPanelShown(View panel) {

    }

    /**
     * The Clear button and the menu_clear item both end in clearSelection, so they behave the same
     * way.
     */
    public class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            clearSelection();
        }
    }

    /**
     * Copies every selected video into the temp dir, then opens Act_Swap_Video with the copies
     * listed in GlobalClass.recentPaths.
     */
    public class CopyVideosTask extends AsyncTask<String, Integer, Integer> {
        /**
         * Holds the activity passed in, which is used only for the progress dialog. The temp
         * folder and the toasts use the outer instance directly.
         */
        @SuppressLint("StaticFieldLeak")
        private final Activity activity;
        private ProgressDialog progressDialog;

        public CopyVideosTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity, R.style.AlertDialogDanger);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Reads the live static list on the background thread. The first IOException returns 1
            // at once, leaving earlier copies on disk and already listed in recentPaths.
            for (int i = 0; i < GlobalClass.selectedVideos.size(); i++) {
                currentVideoPath = GlobalClass.selectedVideos.get(i).imagePath;
                // The temp folder is looked up on every pass and created if it is missing, so it
                // exists before each copy.
                outputDir = new File(FileUtils.getTempDir(Act_Multi_Select_Video.this).getAbsolutePath());

                if (!outputDir.exists()) {
                    outputDir.mkdirs();
                }
                // Keeps only the name without spaces, led by its place in the selection, e.g.
                // "/x/My Clip.mp4" becomes "My Clip.mp4", then "0MyClip.mp4", so that two sources
                // with the same name get copies of their own.
                fileName = currentVideoPath.substring(currentVideoPath.lastIndexOf("/") + 1);
                fileName = i + fileName.replace(" ", "");
                try {
                    Log.d("PathVideo123", outputDir.getAbsolutePath() + "/" + fileName);
                    File src = new File(currentVideoPath);
                    File dst = new File(outputDir.getAbsolutePath() + "/" + fileName);
                    copyFile(src, dst);
                } catch (IOException e) {
                    e.printStackTrace();
                    return 1;
                }

                // A path is recorded only after its copy finished without throwing, so recentPaths
                // matches the selection order up to any failure.
                String videoPath = outputDir.getAbsolutePath() + "/" + fileName;
                GlobalClass.recentPaths.add(videoPath);
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A failed copy stops the merge before it starts.
            if (result != 0) {
                progressDialog.dismiss();
                Toast.makeText(Act_Multi_Select_Video.this, R.string.video_open_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // Runs on the main thread after every file has been copied. The dialog is dismissed
            // after the next screen starts.
            Intent inWall = new Intent(Act_Multi_Select_Video.this, Act_Swap_Video.class);
            startActivity(inWall);
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }

        }

    }

    /**
     * Fires when the folder list reports completion. Only the video grid is redrawn, and the
     * counter is left as it is.
     */
    public class VideoListSelectionListener implements Callback<Object> {
        @Override
        public void onComplete() {
            imageAlbumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a video is picked or unpicked in the grid, the counter and the selected list are
     * refreshed from GlobalClass.selectedVideos.
     */
    public class AlbumSelectionListener implements Callback<Object> {
        @Override
        public void onComplete() {
            imageCountText.setText(String.valueOf(GlobalClass.selectedVideos.size()));
            selectedImagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The mirror case: a change made in the selected list updates the counter and redraws the grid
     * so its marks match the list.
     */
    public class SelectedImagesChangeListener implements Callback<Object> {
        @Override
        public void onComplete() {
            imageCountText.setText(String.valueOf(GlobalClass.selectedVideos.size()));
            imageAlbumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new banner on each call and empties the container first, so the container holds
     * only this banner. The ad unit id comes from the ads_banner string resource.
     */
    public void loadBanner(AdSize adSize) {
        adView = new BannerAdView(this);
        String adKey = getResources().getString(R.string.ads_banner);
        adView.setAdUnitId(adKey);
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdSizes(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);

    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at the end of the file. dst is created or
     * overwritten. Both streams are closed by try-with-resources even when a read or write throws,
     * and that IOException is passed on to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }
}
