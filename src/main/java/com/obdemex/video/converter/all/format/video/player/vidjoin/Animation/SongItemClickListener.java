/*
 * Handles a tap on a row of Act_Song's local song list, making it the single selection and playing
 * it if it is not already the selected row.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.view.View;

public final class SongItemClickListener implements View.OnClickListener {
    public final Act_Song.LocalSongAdapter holder;
    public final int position;

    
    public SongItemClickListener(Act_Song.LocalSongAdapter adapter, int position) {
        this.holder = adapter;
        this.position = position;
    }

    
    @Override
    public void onClick(View view) {
        holder.selectedItems.clear();
        holder.selectedItems.put(position, true);
        Act_Song act_song = holder.outer;
        // The playing position is reset on every tap, including a repeat tap.
        act_song.setPlayingPosition(-1);

        // A repeat tap on the selected row does not restart the song; a new row sets selectedSong
        // and selectedSongPath from songList before playSong reads them.
        if (holder.selectedPosition != position) {
            Act_Song h = holder.outer;

            h.selectedSongPath = (h.selectedSong = h.songList.get(position)).path;
            Act_Song.playSong(h);
        }
        holder.selectedPosition = position;
        holder.outer.songChanged = true;
        holder.notifyDataSetChanged();
    }
}
