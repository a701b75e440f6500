/*
 * Shows GlobalClass.selectedVideos as a grid of thumbnails with remove buttons, followed, unless
 * showAll is set, by 20 invisible placeholder cells of view type 1. Binding looks the list up live
 * each time and hides the remove button in preview mode once three or fewer videos are left. Each
 * button gets an ImageRemoveListener holding this adapter, the item and its position; that
 * listener edits the shared list, fires callback and calls notifyDataSetChanged.
 */
package app.joiner;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Multi_Select_Video;

import java.util.ArrayList;

public final class SelectedImageAdapter extends
    RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {
    /**
     * Supplies the context for inflation and image loading; its fromPreview flag drives the remove
     * rules.
     */
    public final Act_Multi_Select_Video activity;
    public final GlobalClass globals;

    public final LayoutInflater inflater;

    public final RequestManager requestManager;
    /**
     * When true, the grid holds exactly the selected videos with no placeholder cells.
     */
    public boolean showAll = false;
    public Callback<Object> callback;

    public SelectedImageAdapter(final Act_Multi_Select_Video activity) {
        this.activity = activity;
        globals = GlobalClass.instance;
        inflater = LayoutInflater.from(activity);
        requestManager = Glide.with(activity);
    }

    @Override
    public int getItemCount() {
        ArrayList<ImageData> data = GlobalClass.selectedVideos;
        // unless all are shown, 20 invisible placeholder cells follow the selection
       return showAll ? data.size() : data.size() + 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 selected and showAll false: positions 0 to 2 are type 0 (real) and 3 to
        // 22 are type 1 (placeholder).
        int type = position < GlobalClass.selectedVideos.size()
                || showAll ? 0 : 1;
        return type;
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // Placeholder cells are INVISIBLE, not GONE, so they still take up their grid space.
            holder.rootView.setVisibility(View.INVISIBLE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            ArrayList<ImageData> data = GlobalClass.selectedVideos;
            // Past the end of the list an empty ImageData is bound, which gives a null path to
            // load.
            ImageData image = data.size() <= position ? new ImageData()
                    : data.get(position);
            String path = image.imagePath;
            requestManager.load(path).into(holder.thumbnail);

            // The button is hidden only in preview mode with 3 or fewer videos: 4 selected shows
            // it, 3 hides it, and outside preview mode it always shows.
            boolean flag = data.size() > 3 ? false
                    : activity.fromPreview;
            if (flag) holder.removeButton.setVisibility(View.GONE);
            else holder.removeButton.setVisibility(View.VISIBLE);

            holder.removeButton.setOnClickListener(new ImageRemoveListener(
                this, image,  position));
        }
    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.joiner_grid_selected_item,
            parent, false);
        SelectedImageViewHolder holder = new SelectedImageViewHolder(view);

        // onBindViewHolder sets visibility again on every bind, which replaces the value set here.
        if (getItemViewType(viewType) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View rootView;
        public final ImageView removeButton;
        public final View clickArea;

        public SelectedImageViewHolder(View v) {
            super(v);
            this.rootView = v;
            this.thumbnail = (ImageView) v.findViewById(R.id.ivThumb);
            this.removeButton = (ImageView) v.findViewById(R.id.ivRemove);
            this.clickArea = v.findViewById(R.id.clickableView);
        }
    } // SelectedImageViewHolder
}
