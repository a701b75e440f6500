/*
 * Shows one thumbnail per entry of GlobalClass.recentPaths, in list order. The list is read live
 * on every count and bind, so changes to it appear once the adapter is notified.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;

/**
 * Thumbnails of the copied clips in GlobalClass.recentPaths, in merge order.
 */
public final class SwapVideoAdapter extends RecyclerView.Adapter<SwapVideoAdapter.SwapViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;
    /**
     * A Glide request manager tied to the constructor's context, reused for every thumbnail load.
     */
    public final RequestManager requestManager;

    public SwapVideoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return GlobalClass.recentPaths.size();
    }

    @Override
    public SwapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout parameters, and attaching the row is left to
        // RecyclerView.
        return new SwapViewHolder(inflater.inflate(R.layout.joiner_grid_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SwapViewHolder holder, int position) {
        // Glide loads a frame from the path into the thumbnail, and the new load replaces any
        // earlier one on a recycled view.
        requestManager.load(GlobalClass.recentPaths.get(position)).into(holder.thumbnail);
    }

    public static final class SwapViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public SwapViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.ivThumb);
            // Clips are reordered here, not removed.
            v.findViewById(R.id.ivRemove).setVisibility(View.GONE);
        }
    }
}
