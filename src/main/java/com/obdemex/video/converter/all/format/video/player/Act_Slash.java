/*
 * Home screen of a video toolkit that shows ten tool buttons, shows a banner ad when online, and
 * handles back navigation. Seven of the buttons share one flow. Each stores a tool number in
 * GlobalClass.counter and opens a video picker with request code 1800. onActivityResult then reads
 * the picked file's path, PrepareVideoTask copies that file into a temp folder under a space-free
 * name, and its onPostExecute opens the tool screen that matches the counter, passing the copy's
 * location. The other three buttons open their screens directly. State passes between these steps
 * through static fields here and in GlobalClass, so the pick, the copy and the dispatch must
 * happen in that order.
 */
package com.obdemex.video.converter.all.format.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;
import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Change_Song;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Creation;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Multi_Select_Video;
import com.obdemex.video.converter.all.format.video.player.vidreverse.activity.Act_Reverse_Video;
import com.obdemex.video.converter.all.format.video.player.vidsideside.Act_Side_Side;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_CompressVideo;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Fast_Video;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Slow_Video;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.joiner.FileUtils;

import base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import ads.AdSize;

import adview.BannerAdView;

public class Act_Slash extends BaseActivity {
    /**
     * Source path of the last picked video, set in onActivityResult before PrepareVideoTask starts
     * and read by it; it is null when the provider gave no path.
     */
    public static String selectedVideoPath;
    /**
     * Last path segment of selectedVideoPath with every space removed; a source ending in "/My
     * Clip.mp4" gives "MyClip.mp4", and the copy in outputDir gets this name.
     */
    public static String outputFileName;
    /**
     * Temp folder from FileUtils.getTempDir that receives the copy; the task creates it when it is
     * absent.
     */
    public static File outputDir;
    /**
     * Ten tool tiles bound in onCreate: seven start the picker and three open their screens
     * directly.
     */
    public ImageView joinButton, reverseButton, slowMotionButton, fastSpeedButton, cutTrimButton, compressButton, changeMusicButton, convertButton, sideBySideButton, creationButton;
    /**
     * Host view for the banner, bound only when a network was available in onCreate, so it stays
     * null otherwise.
     */
    public FrameLayout adContainer;
    /**
     * Null until loadBanner runs, which is why the pause, resume and destroy calls check it first.
     */
    public BannerAdView bannerAd;

    /**
     * Copies src to dst through a 1024-byte buffer, creating or overwriting dst;
     * try-with-resources closes both streams even when a read or write throws, and the IOException
     * reaches the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Clears the shared selection and drops the cached dataHelper, then opens a chooser over video
     * apps. All seven pickVideoFor methods do exactly this, so which tool follows is decided only
     * by GlobalClass.counter, which the caller sets beforehand.
     */
    public static void pickVideoForReverse(Act_Slash activity) {
        GlobalClass.selectedVideos.clear();
        GlobalClass.instance.dataHelper = null;
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        // Request code 1800 is the value onActivityResult checks, so the two must change together.
        activity.startActivityForResult(Intent.createChooser(videopicker, activity.getApplicationContext().getString(R.string.selectfrom)), 1800);
    }

    /**
     * Same as pickVideoForReverse; the slow-motion tool is chosen by counter 1, set before this
     * call.
     */
    public static void pickVideoForSlow(Act_Slash activity) {
        GlobalClass.selectedVideos.clear();
        GlobalClass.instance.dataHelper = null;
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(Intent.createChooser(videopicker, activity.getApplicationContext().getString(R.string.selectfrom)), 1800);
    }

    /**
     * Same as pickVideoForReverse; counter 2 selects the fast-speed tool.
     */
    public static void pickVideoForFast(Act_Slash activity) {
        GlobalClass.selectedVideos.clear();
        GlobalClass.instance.dataHelper = null;
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(Intent.createChooser(videopicker, activity.getApplicationContext().getString(R.string.selectfrom)), 1800);
    }

    /**
     * Same as pickVideoForReverse; counter 3 selects the crop tool.
     */
    public static void pickVideoForCut(Act_Slash activity) {
        GlobalClass.selectedVideos.clear();
        GlobalClass.instance.dataHelper = null;
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(Intent.createChooser(videopicker, activity.getApplicationContext().getString(R.string.selectfrom)), 1800);
    }

    /**
     * Same as pickVideoForReverse; counter 4 selects the compress tool.
     */
    public static void pickVideoForCompress(Act_Slash activity) {
        GlobalClass.selectedVideos.clear();
        GlobalClass.instance.dataHelper = null;
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(Intent.createChooser(videopicker, activity.getApplicationContext().getString(R.string.selectfrom)), 1800);
    }

    /**
     * Same as pickVideoForReverse; counter 5 selects the change-song tool.
     */
    public static void pickVideoForMusic(Act_Slash activity) {
        GlobalClass.selectedVideos.clear();
        GlobalClass.instance.dataHelper = null;
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(Intent.createChooser(videopicker, activity.getApplicationContext().getString(R.string.selectfrom)), 1800);
    }

    /**
     * Same as pickVideoForReverse; counter 6 selects the convert tool.
     */
    public static void pickVideoForConvert(Act_Slash activity) {
        GlobalClass.selectedVideos.clear();
        GlobalClass.instance.dataHelper = null;
        Intent videopicker = new Intent();
        videopicker.setType("video/*");
        videopicker.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(Intent.createChooser(videopicker, activity.getApplicationContext().getString(R.string.selectfrom)), 1800);
    }

    /**
     * Creates a fresh banner view, makes it the only child of adContainer and requests an ad of
     * the given size; adContainer must already be bound, which onCreate does just before calling
     * this.
     */
    public final void loadBanner(AdSize adSize) {
        bannerAd = new BannerAdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.ads_banner));
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // Removing the old children keeps a single banner if this runs again.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        bannerAd.setAdSizes(adSize);
        AdRequest request = new AdRequest(new AdRequest.Builder());
        bannerAd.loadAd(request);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_slash);

        // Ad setup runs only with a network connection, and any exception in it is swallowed so
        // the buttons below still get bound.
        try {
            ArrayList<String> paths = GlobalClass.recentPaths;
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdsInitListener());

                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds));
                adContainer = findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                float density = metrics.density;
                // getWidth is usually 0 this early because no layout pass has run yet, so the
                // screen width in pixels is used instead.
                float containerWidth = adContainer.getWidth();
                if (containerWidth == 0) {
                    containerWidth = metrics.widthPixels;
                }
                // Pixels are divided by density to get dp for the adaptive size; for example, a
                // 1080 px wide screen at density 2.75 gives 392.7, which is truncated to 392.
                int adWidth = (int) (containerWidth / density);
                AdSize adSize = AdSize.forWidth(this, adWidth);
                loadBanner(adSize);
            }

        } catch (Exception unused) {
        }

        cutTrimButton = findViewById(R.id.Cut_Trim_Video);
        joinButton = findViewById(R.id.Video_Joining);
        reverseButton = findViewById(R.id.Reverse_Video_fast);
        slowMotionButton = findViewById(R.id.Slow_Motion_Video);
        fastSpeedButton = findViewById(R.id.Fast_Speed_Video);
        compressButton = findViewById(R.id.Compress_Your_Video);
        changeMusicButton = findViewById(R.id.Change_Video_Music);
        convertButton = findViewById(R.id.Video_Converter_Format);
        sideBySideButton = findViewById(R.id.Video_SidebySide);
        creationButton = findViewById(R.id.My_Video_Creation);

        // Fills the shared video list at start; onRestart and the permission result reload it
        // later.
        GlobalClass.instance.loadVideos();

        // Joining picks several videos in its own screen, so it clears the shared selection and
        // skips both the system picker and the counter.
        joinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    GlobalClass.selectedVideos.clear();
                    GlobalClass.instance.dataHelper = null;
                    startActivity(new Intent(Act_Slash.this, Act_Multi_Select_Video.class));
                } catch (Exception e) {
                }
            }
        });
        reverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Counter values 0 to 6 tie each picker button to the screen PrepareVideoTask
                    // opens after the copy: 0 reverse, 1 slow, 2 fast, 3 crop, 4 compress, 5
                    // change song, 6 convert.
                    GlobalClass.counter = 0;
                    Act_Slash.pickVideoForReverse(Act_Slash.this);
                } catch (Exception unused) {
                }
            }
        });
        slowMotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GlobalClass.counter = 1;
                    Act_Slash.pickVideoForSlow(Act_Slash.this);
                } catch (Exception unused) {
                }
            }
        });
        fastSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GlobalClass.counter = 2;
                    Act_Slash.pickVideoForFast(Act_Slash.this);
                } catch (Exception unused) {
                }
            }
        });
        cutTrimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GlobalClass.counter = 3;
                    Act_Slash.pickVideoForCut(Act_Slash.this);
                } catch (Exception unused) {
                }
            }
        });
        compressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GlobalClass.counter = 4;
                    Act_Slash.pickVideoForCompress(Act_Slash.this);
                } catch (Exception unused) {
                }
            }
        });
        changeMusicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GlobalClass.counter = 5;
                    Act_Slash.pickVideoForMusic(Act_Slash.this);
                } catch (Exception unused) {
                }
            }
        });
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GlobalClass.counter = 6;
                    Act_Slash.pickVideoForConvert(Act_Slash.this);
                } catch (Exception unused) {
                }
            }
        });
        // Like joining, it clears the shared selection and opens its own screen without the
        // picker.
        sideBySideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GlobalClass.selectedVideos.clear();
                    GlobalClass.instance.dataHelper = null;
                    startActivity(new Intent(Act_Slash.this, Act_Side_Side.class));
                } catch (Exception e) {
                }
            }
        });
        // Opens the creations screen and leaves the shared selection as it is.
        creationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Act_Slash.this, Act_Creation.class));
                } catch (Exception e) {
                }
            }
        });


        // Sends ACTION_MEDIA_MOUNTED with a file URI for the first external media directory and
        // logs that path; any exception here is ignored.
        try {
            File mediaStorageDir = new File(getExternalMediaDirs()[0].getAbsolutePath());
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + mediaStorageDir.getAbsolutePath())));
            Log.d("Your Video", "Path==" + mediaStorageDir.getAbsolutePath());
        } catch (Exception e) {

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reloads the shared video list after any permission answer, granted or not, whatever the
        // request code.
        GlobalClass.instance.loadVideos();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a successful pick from request 1800 starts the copy.
        if (resultCode == Activity.RESULT_OK && reqCode == 1800) {
            Uri selectedVideoUri = data.getData();
            // The "_data" column holds the file path. A provider that gives no row or no path
            // opens nothing.
            String[] projection = new String[]{"_data"};
            // managedQuery hands the cursor to the activity, which manages it along with its
            // lifecycle, so it is not closed here.
            Cursor cursor = managedQuery(selectedVideoUri, projection, null, null, null);
            int columnIndex = cursor == null ? -1 : cursor.getColumnIndex("_data");
            // A column index of -1 short-circuits before moveToFirst is called; with the column at
            // index 0 and one row, that row's path is read.
            selectedVideoPath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
            if (selectedVideoPath == null) {
                Toast.makeText(this, R.string.video_open_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The copy runs off the UI thread, and the next screen opens from
            // PrepareVideoTask.onPostExecute once the copy finishes.
            new PrepareVideoTask(this).execute(new String[0]);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the shared list each time the activity comes back into view after being stopped.
        GlobalClass.instance.loadVideos();
    }

    /**
     * With a network connection, back opens ExitAct and finishes this screen; without one, it asks
     * for confirmation in a dialog. super is not called, so back never finishes the activity on
     * its own.
     */
    public void onBackPressed() {
        try {
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                Intent exitScreen = new Intent(Act_Slash.this, ExitAct.class);
                exitScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                exitScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(exitScreen);
                finish();
            } else {
                // Labels and listeners pair as written: the button labelled No keeps the app open,
                // and the one labelled Yes finishes it.
                new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog).setTitle("Exit Application!").setMessage("Are you sure you want to exit this app?").setPositiveButton("No", new NoClickListener()).setNegativeButton("Yes", new YesClickListener()).create().show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels notification 1001, then finishes the home screen.
     */
    public class YesClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
            Act_Slash.this.finish();
        }
    }

    /**
     * Cancels notification 1001 but keeps the activity; the dialog closes itself when any of its
     * buttons is pressed.
     */
    public class NoClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        }
    }

    /**
     * Shows a blocking progress dialog, copies the picked video into the temp folder in the
     * background, then opens the tool chosen by GlobalClass.counter; the result 0 or 1 carries
     * success from doInBackground to onPostExecute.
     */
    public class PrepareVideoTask extends AsyncTask<String, Integer, Integer> {
        @SuppressLint("StaticFieldLeak")
        public final Activity activity;
        public ProgressDialog progressDialog;

        public PrepareVideoTask(Activity activity2) {
            this.activity = activity2;
        }

        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(this.activity, R.style.AlertDialogDanger);
            this.progressDialog.setMessage("Please wait...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        public Integer doInBackground(String... params) {
            // outputDir and outputFileName are static, written here on the background thread and
            // read in onPostExecute, so a second pick overwrites them.
            outputDir = new File(FileUtils.getTempDir(Act_Slash.this).getAbsolutePath());
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // lastIndexOf gives -1 for a path with no slash, and adding 1 then makes the whole
            // string the name.
            outputFileName = selectedVideoPath.substring(selectedVideoPath.lastIndexOf("/") + 1);
            outputFileName = outputFileName.replace(" ", "");
            try {
                Log.d("PathVideo123", Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.this.outputFileName);
                // An existing file with the same name in outputDir is overwritten.
                copyFile(new File(selectedVideoPath), new File(Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.this.outputFileName));
                // 0 when copied, 1 when the copy failed.
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 1;
            }
        }

        public void onPostExecute(Integer result) {
            // The check skips the dismiss when the dialog is already gone.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // A failed copy opens no tool.
            if (result != 0) {
                Toast.makeText(this.activity, R.string.video_open_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // Only counters 0 to 6 open a screen; any other value does nothing after the copy.
            if (GlobalClass.counter == 0) {
                String theVideoPath = Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.outputFileName;
                Log.d("PathVideo", Act_Slash.selectedVideoPath);
                Intent intent = new Intent(this.activity, Act_Reverse_Video.class);
                // The reverse screen gets only the path, while the other tools also get the name
                // and a duration of 0.
                intent.putExtra("VideoPath", theVideoPath);
                this.activity.startActivity(intent);
            } else if (GlobalClass.counter == 1) {
                String videoPath = Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.outputFileName;
                Log.d("PathVideo", Act_Slash.selectedVideoPath);
                Intent intent2 = new Intent(this.activity, Act_Slow_Video.class);
                intent2.putExtra("VideoPath", videoPath);
                intent2.putExtra("VideoName", Act_Slash.outputFileName);
                intent2.putExtra("VideoDuration", 0);
                this.activity.startActivity(intent2);
            } else if (GlobalClass.counter == 2) {
                String videoPath = Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.outputFileName;
                Log.d("PathVideo", Act_Slash.selectedVideoPath);
                Intent intent3 = new Intent(this.activity, Act_Fast_Video.class);
                intent3.putExtra("VideoPath", videoPath);
                intent3.putExtra("VideoName", Act_Slash.outputFileName);
                intent3.putExtra("VideoDuration", 0);
                this.activity.startActivity(intent3);
            } else if (GlobalClass.counter == 3) {
                String videoPath = Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.outputFileName;
                Log.d("PathVideo", Act_Slash.selectedVideoPath);
                Intent intent4 = new Intent(this.activity, Act_Video_Crop.class);
                intent4.putExtra("VideoPath", videoPath);
                intent4.putExtra("VideoName", Act_Slash.outputFileName);
                intent4.putExtra("VideoDuration", 0);
                this.activity.startActivity(intent4);
            } else if (GlobalClass.counter == 4) {
                String videoPath = Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.outputFileName;
                Log.d("PathVideo", Act_Slash.selectedVideoPath);
                Intent intent5 = new Intent(this.activity, Act_CompressVideo.class);
                intent5.putExtra("VideoPath", videoPath);
                intent5.putExtra("VideoName", Act_Slash.outputFileName);
                intent5.putExtra("VideoDuration", 0);
                this.activity.startActivity(intent5);
            } else if (GlobalClass.counter == 5) {
                // The song tool receives the copy's path through GlobalClass.lastPath instead of a
                // VideoPath extra.
                GlobalClass.lastPath = Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.outputFileName;
                Log.d("PathVideo", Act_Slash.selectedVideoPath);
                Intent intent6 = new Intent(this.activity, Act_Change_Song.class);
                intent6.putExtra("VideoName", Act_Slash.outputFileName);
                intent6.putExtra("VideoDuration", 0);
                this.activity.startActivity(intent6);
            } else if (GlobalClass.counter == 6) {
                String videoPath = Act_Slash.outputDir.getAbsolutePath() + "/" + Act_Slash.outputFileName;
                Log.d("PathVideo", Act_Slash.selectedVideoPath);
                Intent intent7 = new Intent(this.activity, Act_Video_Convert.class);
                intent7.putExtra("VideoPath", videoPath);
                intent7.putExtra("VideoName", Act_Slash.outputFileName);
                intent7.putExtra("VideoDuration", 0);
                this.activity.startActivity(intent7);
            }
        }
    }

    /**
     * Releases the banner before the superclass teardown; exceptions from the ad view are ignored.
     */
    public void onDestroy() {
        try {
            if (bannerAd != null) bannerAd.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner first, then calls super.
     */
    public void onPause() {
        try {
            if (bannerAd != null) bannerAd.pause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Logs memory figures through GlobalClass, then resumes the banner after super.onResume.
     */
    public void onResume() {
        getApplicationContext();
        GlobalClass.logMemoryUsage();
        GlobalClass.formatHeapSizes();
        super.onResume();
        try {
            if (bannerAd != null) bannerAd.resume();
        } catch (Exception e) {
        }
    }
}
