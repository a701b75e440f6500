/*
 * Calls the static Act_Video_Crop.updateCrop with the stored activity on each click; unlike the
 * aspect listeners it leaves the crop view's ratio settings alone.
 */
package ui.crop;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

public final class UpdateCropClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public UpdateCropClickListener(Act_Video_Crop activity) { this.activity = activity; }
    @Override public void onClick(View v) { Act_Video_Crop.updateCrop(activity); }
}
