/*
 * Click handler for a selected item's remove button. In preview mode it first pulls
 * globals.bestIndex back so it does not point past the removed spot. It then removes the entry
 * through GlobalClass.removeVideoAt and fires the adapter's callback. In preview mode it warns
 * when three or fewer remain, and it always redraws the whole list.
 */
package app.joiner;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;

import java.util.ArrayList;

public final class ImageRemoveListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final ImageData image;
    public final int position;

    public ImageRemoveListener(SelectedImageAdapter adapter, ImageData image, int position) {
        super();
        this.adapter = adapter;
        this.image = image;
        this.position = position;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        ArrayList<ImageData> selected = GlobalClass.selectedVideos;
        if (adapter.activity.fromPreview) {
            // Example: with bestIndex 4, removing position 2 gives min(4, 1) = 1; removing
            // position 0 gives 0, because max keeps the index from going negative.
            adapter.globals.bestIndex = Math.min(
                adapter.globals.bestIndex,
                Math.max(0, position - 1)
            );
        }
        GlobalClass.removeVideoAt(position);
        if (adapter.callback != null)
            adapter.callback.onComplete();
        // selected is the live list, read again after removeVideoAt has run.
        if (selected.size() <= 3 && adapter.activity.fromPreview)
            Toast.makeText(adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.",
                Toast.LENGTH_LONG).show();
        // Positions after the removed one shift down and each bound listener still holds its old
        // position, so all rows are rebound.
        adapter.notifyDataSetChanged();
    }
}
