/*
 * Applies one playback speed choice from Act_Change_Song's speed list, using the ratio this
 * listener was created with.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.view.View;

public final class RatioClickListener implements View.OnClickListener {
    public final Act_Change_Song.SpeedAdapter holder;
    public final float ratio;

    
    public RatioClickListener(Act_Change_Song.SpeedAdapter adapter, float ratio) {
        this.holder = adapter;
        this.ratio = ratio;
    }

    @Override
    public void onClick(View view) {

        Act_Change_Song.SpeedAdapter adapter = holder;
        // The speed is written to both the activity and its globals object so readers of either
        // see the same value; all rows are then rebound and playback is started again.
        holder.outer.playbackSpeed = ratio;
        holder.outer.globals.playbackSpeed = ratio;
        adapter.notifyDataSetChanged();
        holder.outer.playback.play();
    }
}
