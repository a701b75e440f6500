/*
 * Unlocks the crop view's aspect ratio when clicked and then calls the activity's static
 * updateCrop; it does not call setAspectRatio, so only the fixed flag changes.
 */
package ui.crop;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

public final class FreeAspectClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public FreeAspectClickListener(Act_Video_Crop activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        Act_Video_Crop a = activity;
        a.cropView.setFixedAspectRatio(false);
        Act_Video_Crop.updateCrop(a);
    }
}
