/*
 * Static helpers for the app's storage folders: a public Movies subfolder that the static block
 * creates when the class is first used, and an app-specific external folder holding a hidden .temp
 * folder and a Video_Merge folder. clearTempFiles and clearMergeFiles empty those two folders
 * child by child through deleteRecursively. They then give each deleted path to a
 * MediaScanListener, which connects to the system media scanner, rescans that path once connected
 * and disconnects when the scan completes.
 */
package app.joiner;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public final class FileUtils {
    public static final File appMoviesDir = new File(
            Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES).getAbsolutePath(),
            "/AllFormatDream");
    /**
     * Built by joining the Movies directory's path and the subfolder name as strings, so it names
     * the same folder as appMoviesDir.
     */
    public static final String appMoviesPath = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            + "/AllFormatDream";
    public static final String listFileName = "videolist.txt";

    static {
        // Runs once when the class is loaded; mkdirs also creates missing parents, and its result
        // is not checked.
        File moviesDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES).getAbsolutePath());
        if (!moviesDir.exists()) {
            moviesDir.mkdirs();
        }
        if (!appMoviesDir.exists()) {
            appMoviesDir.mkdirs();
        }
    }

    // -------------------------------------------------------------------------------------------------

    public static File getExternalDir(Context mContext) {
        File dir = mContext.getExternalFilesDir("AllFormatDream");
        // mkdirs runs only when the folder is missing; either way a new File for the same path is
        // returned.
        File appDir = new File(dir.getAbsolutePath());
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return new File(dir.getAbsolutePath());
    }

    // -------------------------------------------------------------------------------------------------

    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete does not remove a directory that
                // still has entries; a null from listFiles just skips the loop.
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    // -------------------------------------------------------------------------------------------------

    public static void clearTempFiles(AppCompatActivity mActivity) {
        // Only the children are deleted and the .temp folder itself stays; each deleted path is
        // then passed to the media scanner.
        if (getTempDir(mActivity).exists()) {
            for (File file : getTempDir(mActivity).listFiles()) {
                deleteRecursively(file);
                new MediaScanListener(mActivity, file);
            }
        }
    }

    // -------------------------------------------------------------------------------------------------

    public static void clearMergeFiles(AppCompatActivity mActivity) {
        // The merge folder sits inside the app-specific external folder, not the public Movies
        // one.
        File dirVideoMerger = new File(getExternalDir(mActivity), "/Video_Merge");
        if (dirVideoMerger.exists()) {
            for (File file : dirVideoMerger.listFiles()) {
                deleteRecursively(file);
                new MediaScanListener(mActivity, file);
            }
        }
    }

    // -------------------------------------------------------------------------------------------------

    public static File getTempDir(Context mContext) {
        return new File(getExternalDir(mContext), ".temp");
    }

    // -------------------------------------------------------------------------------------------------

    public static final class MediaScanListener implements
            MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection scanner;
        public final String filePath;

        /**
         * Connecting starts the chain: the scanner calls onMediaScannerConnected, which scans
         * filePath, and then onScanCompleted, which disconnects.
         */
        public MediaScanListener(AppCompatActivity activity, File file) {
            this.filePath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(activity, this);

            this.scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type makes the scanner take the type from the file extension.
            scanner.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }
    }
}
