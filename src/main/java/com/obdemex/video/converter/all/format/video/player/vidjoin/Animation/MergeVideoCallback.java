/*
 * Receives the result of an ffmpeg merge run for the Act_Swap_Video screen held in activity. On
 * success it hands the merged file at GlobalClass.lastPath to Act_Swap_Video.MediaScanClient,
 * opens Act_Change_Song and closes the merging screen. On failure it only closes the screen, and
 * progress is ignored.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.content.Intent;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;

import ffmpeg.FFmpegCallback;

import java.io.File;

/**
 * Ends the merge of Act_Swap_Video: the merged video in GlobalClass.lastPath goes on to
 * Act_Change_Song for its music (GlobalClass.counter is 10); a failure closes the screen.
 */
public final class MergeVideoCallback implements FFmpegCallback {
    public final Act_Swap_Video activity;

    public MergeVideoCallback(Act_Swap_Video activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onSuccess() {
        // The client is built only for its constructor's work, and no reference to it is kept.
        new Act_Swap_Video.MediaScanClient(activity, new File(GlobalClass.lastPath));
        activity.startActivity(new Intent(activity, Act_Change_Song.class));
        // Finishing after the start removes the merging screen, so back from the song screen does
        // not return to it.
        activity.finish();
    }

    @Override
    public void onFailure() {
        activity.finish();
    }
}
