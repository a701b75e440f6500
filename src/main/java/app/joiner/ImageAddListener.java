/*
 * Click handler for a video in the folder grid: it appends that video to
 * GlobalClass.selectedVideos, raises its imageCount, redraws its row and fires the adapter's
 * callback.
 */
package app.joiner;

import android.view.View;
import android.widget.Toast;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;

import java.util.ArrayList;

public final class ImageAddListener implements View.OnClickListener {
    public final FolderImageAdapter adapter;
    public final FolderImageAdapter.FolderImageViewHolder holder;
    public final int position;
    public final ImageData image;

    public ImageAddListener(
        FolderImageAdapter adapter,
        FolderImageAdapter.FolderImageViewHolder holder,
        ImageData image,
        int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A thumbnail with no drawable has not loaded, and the tap is refused with a toast.
        if (holder.thumbnail.getDrawable() == null) {
            Toast.makeText(
                adapter.globals, "Image currpted or not support.",
                Toast.LENGTH_LONG
            ).show();
            return;
        }
        ArrayList<ImageData> selected = GlobalClass.selectedVideos;
        // Caps the selection at 5: with 5 already chosen, the next tap only shows the toast.
        if(selected.size() == 5) {
            Toast.makeText(
                adapter.globals, "Select maximum 5 video for merge or join",
                Toast.LENGTH_LONG
            ).show();
            return;
        }
        // The same video can be added more than once; each add is a separate entry and raises
        // imageCount by one.
        selected.add(image);
        image.imageCount++;
        adapter.notifyItemChanged(position);
        if (adapter.callback != null)
            adapter.callback.onComplete();
    }
}
