/*
 * Locks the crop view to a fixed 10:10 ratio, so width and height stay equal, when clicked, then
 * calls the activity's static updateCrop to apply it.
 */
package ui.crop;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

public final class SquareAspectClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public SquareAspectClickListener(Act_Video_Crop activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        Act_Video_Crop a = activity;
        a.cropView.setFixedAspectRatio(true);
        a.cropView.setAspectRatio(10, 10);
        Act_Video_Crop.updateCrop(a);
    }
}
