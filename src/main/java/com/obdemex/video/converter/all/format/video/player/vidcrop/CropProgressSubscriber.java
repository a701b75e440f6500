/*
 * Each ffmpeg report is turned into changes on the activity's shared fields. Finish and error both
 * stop the Lottie loader and hide loadingLayout, which also lets back leave the screen again. They
 * differ in cropFlag and in the dialog they show.
 */
package com.obdemex.video.converter.all.format.video.player.vidcrop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.R;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import ui.crop.AdShareClickListener;
import ui.crop.RetryClickListener;

/**
 * Follows a crop export: progress in the ProgressView, then a done dialog whose button shares the
 * output, or an error dialog whose button runs the export again.
 */
public final class CropProgressSubscriber extends RxFFmpegSubscriber {
    public final Act_Video_Crop activity;

    public CropProgressSubscriber(Act_Video_Crop activity) { this.activity = activity; }

    @Override
    public void onFinish() {
        Act_Video_Crop.cropFlag = 0;
        activity.loadingView.pauseAnimation();
        activity.loadingLayout.setVisibility(View.GONE);
        // Scanning the new file adds it to the media index so other apps can list it; a null MIME
        // type and a null callback are allowed.
        MediaScannerConnection.scanFile(activity, new String[]{activity.outputPath}, null, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.crop_done)
                .setPositiveButton(R.string.crop_share, null).setCancelable(false).show();
        // setCancelable(false) above means this button is the only way out of the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AdShareClickListener(activity, dialog));
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        activity.progressView.setProgress(progress);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
        Act_Video_Crop.cropFlag = 1;
        activity.loadingView.pauseAnimation();
        activity.loadingLayout.setVisibility(View.GONE);
        // The error dialog is kept on the activity so retry() can dismiss it; ffmpeg's message is
        // shown as it is.
        activity.errorDialog = new AlertDialog.Builder(activity).setTitle(R.string.crop_failed).setMessage(message)
                .setPositiveButton(R.string.crop_retry, null).show();
        activity.errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RetryClickListener(activity));
    }
}
