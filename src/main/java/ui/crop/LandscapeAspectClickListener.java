/*
 * Locks the crop view to a fixed 16:8 ratio, which is twice as wide as tall, when clicked, then
 * calls the activity's static updateCrop to apply it.
 */
package ui.crop;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

public final class LandscapeAspectClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public LandscapeAspectClickListener(Act_Video_Crop activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        Act_Video_Crop a = activity;
        a.cropView.setFixedAspectRatio(true);
        a.cropView.setAspectRatio(16, 8);
        Act_Video_Crop.updateCrop(a);
    }
}
