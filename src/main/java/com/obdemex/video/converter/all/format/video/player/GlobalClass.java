/*
 * Application subclass that sets up process-wide state when the app starts: onCreate stores the
 * instance in the static instance field, builds the on-device video index through loadVideos, and
 * records the first-launch time once. The index lives in videosByBucket, bucketIds and
 * currentBucketId, so any screen can read it after onCreate has run, and loadVideos can be called
 * again to rebuild it from scratch. Static helpers check connectivity, log a memory estimate and
 * take entries out of the shared selectedVideos list.
 */
package com.obdemex.video.converter.all.format.video.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import app.joiner.ImageData;
import app.joiner.VideoInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GlobalClass extends MultiDexApplication {
    /**
     * Maps each bucket id to its non-GIF videos in newest-first order; it is replaced with a new
     * map on every loadVideos call, so a reference kept from an earlier call no longer sees later
     * results.
     */
    public static HashMap<String, ArrayList<ImageData>> videosByBucket;

    public static String lastPath;

    public final ArrayList<String> pendingPaths = new ArrayList<>();

     public ArrayList<String> bucketIds;

    public static final int targetWidth = 480;    //480
    public static final int targetHeight = 854;   //854

    public static final String ownershipKey = "dontcopymycodeuseown";

    /**
     * Shared selection list; removeVideoAt takes items out of it and lowers each removed item's
     * imageCount to match.
     */
    public static final ArrayList<ImageData> selectedVideos = new ArrayList<>();
    public static final String encryptedData = "dON24V/2EwKHspYZe11zHmycyQR9XceAcH3qDJnd0O7AFCY9r/yP/XSwOppZ4Iqb298itCYA916+M4Zjiu828At+a2FvOzpv";
    public static GlobalClass instance;

    public static  ArrayList<String> recentPaths = new ArrayList<>();

    public static int counter = 0;

    public boolean ready;

    public VideoInfo dataHelper;

    /**
     * On API 23 and later the active network must carry NET_CAPABILITY_VALIDATED, meaning the
     * system has confirmed it reaches the internet; with no active network getNetworkCapabilities
     * returns null and the result is false. Older releases only ask whether the active network is
     * connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }

    public static void logMemoryUsage() {
        Double maxMemory = (Double.valueOf(Runtime.getRuntime().maxMemory()));
        Double allocatedMemory = (Double.valueOf(Runtime.getRuntime().totalMemory()));
        Double freeMemory = (Double.valueOf(Runtime.getRuntime().freeMemory()));

        Double nativeHeap = (Double.valueOf(Debug.getNativeHeapAllocatedSize()));

        // Estimates headroom in MiB as max heap minus used heap (total minus free) minus native
        // allocations; for example max 256 MiB, total 64, free 16 and native 32 give 256 - 48 - 32
        // = 176.
        Log.e("TAG", "free memory own method = " + ((maxMemory - (allocatedMemory - freeMemory) - nativeHeap) / (double) 1048576));
    }

    public static void formatHeapSizes() {
        Double nativeHeapAllocatedSizeMB = (Double.valueOf(Debug.getNativeHeapAllocatedSize()));
        Double nativeHeapFreeSizeMB = (Double.valueOf(Debug.getNativeHeapFreeSize()));
        Double nativeHeapSizeMB = (Double.valueOf(Debug.getNativeHeapSize()));
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
    }


    public final float defaultTextSize = 8;

    public float playbackSpeed = 2;

/**
 * Removes the item at i and decrements its imageCount; an index at or past the end is ignored and
 * the list is left unchanged.
 */
public static void removeVideoAt(int i) {
    if (i < selectedVideos.size()) {
        ImageData remove = selectedVideos.remove(i);
        remove.imageCount--;
    }
}


    /**
     * Bucket id of the newest row from the last loadVideos call; it is left unchanged when the
     * query returns no rows.
     */
    public String currentBucketId = "";
    public int bestIndex = Integer.MAX_VALUE;

    // Groups the device's videos by bucket id, skipping GIF files
 @SuppressLint("Range")
    public final void loadVideos() {
         bucketIds = new ArrayList<>();
        videosByBucket = new HashMap<>();
        String[] projection = { MediaStore.Images.Media.DATA, BaseColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.Media.DATE_TAKEN };

        // Newest first, so each bucket's list and the order of bucketIds follow the capture date
        // in descending order; for example rows A(b1), B(b2), C(b1) give bucketIds [b1, b2], with
        // b1 -> [A, C] and b2 -> [B].
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN+" DESC";

        final Cursor cursor;
        try {
            cursor = getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                    null, orderBy);
        } catch (SecurityException e) {
            // Older releases refuse the query until storage access is granted; the index stays
            // empty, and Act_Slash loads it again once the start screen has the access.
            return;
        }
        if (cursor.moveToFirst()) {
            int bucketColumn = cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketId = cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

            // Read from the first row before the GIF check runs, so the GIF filter does not apply
            // to it.
            currentBucketId = cursor.getString(bucketId);
            do {
                ImageData data = new ImageData();
                data.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // In a do-while, continue jumps to the moveToNext condition, so a GIF row is
                // skipped without ending the loop.
                if (data.imagePath.endsWith(".gif")) continue;

                String folder = cursor.getString(bucketColumn);
                String BUCKETID = cursor.getString(bucketId);

                // contains is a linear scan; it keeps each id once, in first-seen order.
                if (!bucketIds.contains(BUCKETID)) {
                    bucketIds.add(BUCKETID);
                }

                ArrayList<ImageData> holders = videosByBucket.get(BUCKETID);
                if (holders == null){
                    holders = new ArrayList<>();
                }

                data.folderName = folder;
                holders.add(data);
                // put also runs for a list that is already in the map; that just stores the same
                // reference again.
                videosByBucket.put(BUCKETID, holders);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    @Override
    public final void onCreate() {
        super.onCreate();

        getApplicationContext();
        instance = this;
        // Runs on the main thread during process start; while storage access is not yet granted,
        // the SecurityException path leaves the index empty.
        loadVideos();


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Stores the first-launch time as epoch milliseconds only when the key is absent, so later
        // launches keep the original value.
        if (!prefs.contains("FIRST_LAUNCH"))
            prefs.edit().putLong("FIRST_LAUNCH", (new Date()).getTime()).apply();

        MultiDex.install(this);
    }
}
