/*
 * Lists the video folders, the keys of GlobalClass.videosByBucket, in case-insensitive order. Each
 * row shows its first video's thumbnail, that video's folderName as title and a checkbox marking
 * the current folder. Construction copies and sorts the keys and makes the first one
 * globals.currentBucketId, which FolderImageAdapter then reads. Tapping a row goes to a
 * FolderSelectListener, which changes the current folder, fires callback and redraws this list.
 */
package app.joiner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

public final class FolderListAdapter extends
    RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {

    public final GlobalClass globals;
    public RequestManager requestManager;
    /**
     * Copy of the map's keys taken at construction; folders added to the map later do not appear
     * until a new adapter is built.
     */
    public final ArrayList<String> folderNames;
    public LayoutInflater inflater;
    public Callback<Object> callback;

    public FolderListAdapter(Context context) {
        globals = GlobalClass.instance;
        Set<String> fnames = GlobalClass.videosByBucket.keySet();
        folderNames = new ArrayList<String>(fnames);
        // With an empty map get(0) throws, the catch only logs it, and inflater, assigned after
        // that call, stays null.
        try {
            this.requestManager = Glide.with(context);
            // Example: "camera", "Download", "WhatsApp" come out in that order, where a
            // case-sensitive sort would put "camera" last.
            Collections.sort(folderNames, new CaseInsensitiveComparator());
            globals.currentBucketId = folderNames.get(0);
            inflater = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return folderNames.size();
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, final int position) {
        final String folderName = folderNames.get(position);
        ArrayList<ImageData> images = GlobalClass.videosByBucket.get(folderName);
        if (images == null) {
            images = new ArrayList<ImageData>();
        }
        // The first video of the folder stands for the whole folder in the row.
        final ImageData image = images.get(0);
        holder.titleView.setSelected(true);
        holder.titleView.setText(image.folderName);
        requestManager.load(image.imagePath).into(holder.thumbnail);
        // Only the row whose key equals currentBucketId is checked, so a full redraw is needed
        // whenever that id changes.
        boolean isActive = folderName.equals(globals.currentBucketId);
        holder.selectBox.setChecked(isActive);
        FolderSelectListener listener = new FolderSelectListener(
            this, folderName, image
        );
        holder.clickArea.setOnClickListener(listener);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.joiner_video_items, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        return holder;
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final CheckBox selectBox;
        public final ImageView thumbnail;
        public final TextView titleView;
        public final View clickArea;

        public FolderViewHolder(View v) {
            super(v);
            this.rootView = v;
            this.selectBox = (CheckBox) v.findViewById(R.id.cbSelect);
            this.thumbnail = (ImageView) v.findViewById(R.id.imageView1);
            this.titleView = (TextView) v.findViewById(R.id.textView1);
            this.clickArea = v.findViewById(R.id.clickableView);
        }
    } // FolderViewHolder

    /**
     * Orders folder names with compareToIgnoreCase, so names that differ only in case compare as
     * equal.
     */
    public final class CaseInsensitiveComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareToIgnoreCase(rhs);
        }
    }
} // FolderListAdapter
