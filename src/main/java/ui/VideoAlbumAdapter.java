/*
 * Adapter over a caller-owned list of VideoRecord, which it keeps by reference, so the caller
 * changes the list and notifies. Each row shows the title text and a thumbnail that Glide loads
 * from the file path. A tap starts Act_Share through ActivityLauncher with that path as
 * EXTRA_TEXT.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obdemex.video.converter.all.format.video.player.R;
import com.obdemex.video.converter.all.format.video.player.vidjoin.Animation.Act_Share;

import app.joiner.VideoRecord;

import java.util.ArrayList;

/**
 * The saved videos of My Creation, each with its thumbnail and title; a tap opens the share
 * screen on that file. A record holds the file path in name and the title in path.
 */
public final class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.VideoViewHolder> {
    public final Context context;
    /**
     * Held by reference, not copied, and its size is the row count.
     */
    public final ArrayList<VideoRecord> videos;
    /**
     * One Glide manager for all rows, bound to the constructor's context.
     */
    public final RequestManager requestManager;

    public VideoAlbumAdapter(Context context, ArrayList<VideoRecord> videos) {
        this.context = context;
        this.videos = videos;
        requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Final so that the click listener below can capture it. The listener is set anew on every
        // bind, so a recycled row opens the record it now shows and not an earlier one.
        final VideoRecord video = videos.get(position);
        holder.titleView.setText(video.path);
        // Glide loads a frame from the file path stored in name.
        requestManager.load(video.name).into(holder.thumbnail);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Act_Share.class);
                // Because name holds the file path, Act_Share receives the saved video's path.
                intent.putExtra(Intent.EXTRA_TEXT, video.name);
                ActivityLauncher.launch(v, intent);
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters, without attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.joiner_video_items, parent, false);
        // The folder row's checkbox has no meaning here.
        view.findViewById(R.id.cbSelect).setVisibility(View.GONE);
        return new VideoViewHolder(view);
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView titleView;
        public final View clickArea;

        /**
         * The casts throw ClassCastException if the layout's views are of another type.
         */
        public VideoViewHolder(View v) {
            super(v);
            this.thumbnail = (ImageView) v.findViewById(R.id.imageView1);
            this.titleView = (TextView) v.findViewById(R.id.textView1);
            this.clickArea = v.findViewById(R.id.clickableView);
        }
    }
}
