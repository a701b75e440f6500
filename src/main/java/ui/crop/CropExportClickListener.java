/*
 * Starts the crop export: it reads the crop rectangle and the trim range, formats start and length
 * as time strings with milliseconds, shows a looping loading animation, and runs an FFmpeg command
 * through RxFFmpeg whose events go to CropProgressSubscriber along with the activity.
 */
package ui.crop;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieDrawable;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

import com.google.android.exoplayer2.util.Util;

public final class CropExportClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public CropExportClickListener(Act_Video_Crop activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        Act_Video_Crop a = activity;
        Rect r = a.cropView.getCropRect();
        long startMs = a.rangeSeekBar.getLeftProgress();
        long durationMs = a.rangeSeekBar.getRightProgress() - a.rangeSeekBar.getLeftProgress();
        // getStringForTime drops the milliseconds, so 65250 ms becomes 01:05 before the suffix is
        // added.
        String startStr = Util.getStringForTime(
                a.formatBuilder, a.formatter, startMs);
        String durationStr = Util.getStringForTime(
                a.formatBuilder, a.formatter, durationMs);
        // The millisecond remainder goes after a dot in three digits; for startMs 65250 the suffix
        // is ".250", for 5050 it is ".050".
        String ss = startStr + "." + String.format("%03d", startMs % 1000);
        String t = durationStr + "." + String.format("%03d", durationMs % 1000);
        a.loadingLayout.setVisibility(View.VISIBLE);
        a.loadingView.setAnimation(R.raw.loading_video);
        a.loadingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        a.loadingView.setVisibility(View.VISIBLE);
        a.loadingView.playAnimation();
        // Loop the loading animation until the export finishes.
        a.loadingView.setRepeatCount(LottieDrawable.INFINITE);
        // Only a request to the VM to collect garbage before encoding starts; it may be ignored.
        System.gc();
        // FFmpeg's crop filter reads width:height:x:y, filled here from right, bottom, left and
        // top; exact=0 lets it round the values for subsampled video.
        String filter = String.format("crop=%d:%d:%d:%d:exact=0",
                r.right, r.bottom, r.left, r.top);
        // -y overwrites outputPath, and -ss placed before -i seeks the input before decoding.
        StringBuilder builder = CommandText.start("-y -ss ", ss, " -i ");
        CommandText.append(builder, a.inputPath, " -t ", t, " -vf ");
        // Splitting on single spaces turns the whole command into one argument per token.
        String[] cmd = builder.append(filter).append(" ").append(a.outputPath).toString().split(" ");
        io.microshow.rxffmpeg.RxFFmpegInvoke
                .getInstance().runCommandRxJava(cmd)
                .subscribe(new com.obdemex.video.converter.all.format.video.player.vidcrop.CropProgressSubscriber(a));
    }
}
