/*
 * Locks the crop view to a fixed 8:16 ratio, which is twice as tall as wide, when clicked, then
 * calls the activity's static updateCrop to apply it.
 */
package ui.crop;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

public final class PortraitAspectClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public PortraitAspectClickListener(Act_Video_Crop activity) {
        this.activity = activity;
    }
    @Override public void onClick(View v) {
        Act_Video_Crop a = activity;
        a.cropView.setFixedAspectRatio(true);
        a.cropView.setAspectRatio(8, 16);
        Act_Video_Crop.updateCrop(a);
    }
}
