/*
 * Lists the videos of the folder (bucket) currently chosen in GlobalClass, showing each thumbnail
 * and how many times it has been added to the selection. Item count and binding both look the list
 * up again in GlobalClass.videosByBucket by globals.currentBucketId, so changing that id and
 * calling notifyDataSetChanged switches folders. Taps go to an ImageAddListener, which appends the
 * video to the shared selection, raises its count and calls back through callback.
 */
package app.joiner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;

import java.util.ArrayList;

public final class FolderImageAdapter extends
    RecyclerView.Adapter<FolderImageAdapter.FolderImageViewHolder> {
    public final GlobalClass globals;
    public final LayoutInflater inflater;
    public final RequestManager requestManager;
    /**
     * Set by the owning screen; ImageAddListener calls it after each successful add.
     */
    public Callback<Object> callback;

    public FolderImageAdapter(Context context) {
        globals = GlobalClass.instance;
        inflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // The list is looked up by the current folder id on every call; an unknown id counts as an
        // empty folder, so nothing is shown.
        String currentBucket = globals.currentBucketId;
        ArrayList<ImageData> data = GlobalClass.videosByBucket.get(currentBucket);
        if (data == null) {
            data = new ArrayList<ImageData>();
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(FolderImageViewHolder holder, int position) {
        String currentBucket = globals.currentBucketId;
        ArrayList<ImageData> data = GlobalClass.videosByBucket.get(currentBucket);
        if (data == null) {
            data = new ArrayList<ImageData>();
        }
        ImageData info = data.get(position);
        holder.countView.setSelected(true);
        int count = info.imageCount;
        // A video never picked shows no number; one picked twice shows "2".
        holder.countView.setText(count == 0 ? "" : String.valueOf(count));
        requestManager.load(info.imagePath).into(holder.thumbnail);
        // A new listener on each bind captures this row's position and item, so a recycled holder
        // does not keep an old target.
        ImageAddListener listener = new ImageAddListener(this, holder, info, position);
        holder.clickArea.setOnClickListener(listener);
    }

    @Override
    public FolderImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.joiner_items_by_folder, parent,
            false);
        FolderImageViewHolder holder = new FolderImageViewHolder(view);
        return holder;
    }

    public final class FolderImageViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView thumbnail;
        public final TextView countView;
        public final View clickArea;

        public FolderImageViewHolder(View v) {
            super(v);
            this.rootView = v;
            this.thumbnail = (ImageView) v.findViewById(R.id.imageView1);
            this.countView = (TextView) v.findViewById(R.id.textView1);
            this.clickArea = v.findViewById(R.id.clickableView);
        }
    } // FolderImageViewHolder
}
