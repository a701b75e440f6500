/*
 * Second stage of adding a song. When the first FFmpeg run succeeds, it builds a stream-copy
 * command that takes video from GlobalClass.lastPath and audio from the file passed in, stores it
 * in the activity's pendingName, and runs it with a nested callback. That callback cleans
 * temporary files, scans the result and opens Act_Share. A failure in either stage just finishes
 * the activity.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.content.Intent;
import android.net.Uri;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;

import ffmpeg.FFmpegCallback;
import loader.JsonAssetLoader;
import ui.ActivityLauncher;
import app.joiner.FileUtils;

import java.io.File;

public final class SongMergeCallback implements FFmpegCallback {

    public final Act_Change_Song activity;
    /**
     * The first run's output, used as the audio input here; it differs from activity.outputPath,
     * which is where the final file is written.
     */
    public final String outputPath;

    
    public SongMergeCallback(Act_Change_Song act_change_song, String path) {
        activity = act_change_song;
        outputPath = path;
    }

    @Override
    public final void onSuccess() {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(activity.audioFile)));
        // Derived from speed and clip count: speed 2.0 with 3 selected videos gives 2.0 × 3 − 1 =
        // 5.0.
        activity.durationSeconds = activity.globals.playbackSpeed * (GlobalClass.selectedVideos.size()) - 1;
        // Copy the merged video stream and take the audio track from the chosen song
        if (GlobalClass.counter == 5) {
            // Counter 5 stores lastPath as audioPath, and counter 10, written by Act_Swap_Video's
            // merge, stores it as videoPath; either way it is input 0. -map 0:v:0 takes its first
            // video stream and -map 1:a:0 the first audio of outputPath, copy avoids re-encoding,
            // -shortest stops at the shorter stream, and -y overwrites the target.
            activity.audioPath = GlobalClass.lastPath;
            Act_Change_Song song = activity;

            String cmd = "-y -i " + song.audioPath + " -i " + outputPath + " -c:v copy -map 0:v:0 -map 1:a:0 -c:a copy -shortest -strict -1 " + song.outputPath;

            song.pendingName = cmd;

        } else if (GlobalClass.counter == 10) {
            activity.videoPath = GlobalClass.lastPath;
            Act_Change_Song song = activity;

            String cmd = "-y -i " + song.videoPath + " -i " + outputPath + " -c:v copy -map 0:v:0 -map 1:a:0 -c:a copy -shortest -strict -1 " + song.outputPath;

            song.pendingName = cmd;

        }

        FFmpegCallback callback = new FFmpegCallback() {
            @Override
            public final void onProgress(float progress) {
            }

            @Override
            public final void onSuccess() {
                // Temporary and merge files are removed only after the final file exists; the
                // scanner then indexes it, and Act_Share receives its path in EXTRA_TEXT, launched
                // with NEW_TASK and CLEAR_TOP.
                FileUtils.clearTempFiles(activity);
                FileUtils.clearMergeFiles(activity);
                new Act_Share.MediaScanner(activity.getApplicationContext(), new File(activity.outputPath));

                Intent intent = new Intent(activity, Act_Share.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_TEXT, activity.outputPath);
                ActivityLauncher.launch(activity.loaderView, intent);
                activity.finish();
            }

            @Override
            public final void onFailure() {
                activity.finish();
            }
        };

        JsonAssetLoader.run(activity.pendingName, callback);
    }

    @Override
    public final void onFailure() {
        // A failed first stage skips the song step entirely and closes the screen.
        activity.finish();
    }

    @Override
    public final void onProgress(float percent) {
    }
}
