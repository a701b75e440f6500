/*
 * Locks the crop view to a fixed 4:3 width-to-height ratio when clicked, then calls the activity's
 * static updateCrop; the fixed flag is set before the ratio on every click.
 */
package ui.crop;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

public final class FourThreeAspectClickListener implements android.view.View.OnClickListener {
    public final Act_Video_Crop activity;
    public FourThreeAspectClickListener(Act_Video_Crop activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        Act_Video_Crop a = activity;
        a.cropView.setFixedAspectRatio(true);
        a.cropView.setAspectRatio(4, 3);
        Act_Video_Crop.updateCrop(a);
    }
}
