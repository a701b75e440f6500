/*
 * Binds one row per promoted app, taking the name, the icon address and the package at the same
 * index from m_2.secondaryList, primaryList and tertiaryList.
 */
package promo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdemex.video.converter.all.format.video.player.R;

/**
 * Lists the promoted apps that ExitAct's loader put in m_2's lists (icons, names, packages); a tap
 * opens the app's store page.
 */
public final class AppPromoAdapter extends RecyclerView.Adapter<AppPromoAdapter.Holder> {
    private final Activity activity;

    public AppPromoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count comes from secondaryList alone, and a null list shows no rows; binding
        // reads primaryList and tertiaryList at the same positions, so they must be at least as
        // long.
        return m_2.secondaryList == null ? 0 : m_2.secondaryList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches rows itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.app_promo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String pkg = String.valueOf(m_2.tertiaryList.get(position));
        holder.name.setText(String.valueOf(m_2.secondaryList.get(position)));
        // String.valueOf turns a null entry into the text null instead of throwing.
        Glide.with(activity).load(String.valueOf(m_2.primaryList.get(position))).into(holder.icon);
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.promo_icon);
            name = view.findViewById(R.id.promo_name);
        }
    }
}
