/*
 * Handles a tap on a row of Act_Song's online song list. It makes that row the only selection and
 * stops current playback, then either plays a copy already saved in the external directory or
 * starts a DownloadTask for the song's URL. Either way, it flags the song as changed and rebinds
 * the list.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.view.View;

import java.io.File;

import data.OnlineSongs;
import app.joiner.FileUtils;

public final class SongDownloadClickListener implements View.OnClickListener {
    public final Act_Song.OnlineSongAdapter holder;
    public final int position;

    
    public SongDownloadClickListener(Act_Song.OnlineSongAdapter miniBinding, int position) {
        this.holder = miniBinding;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = position;
        Act_Song.OnlineSongAdapter miniBinding = holder;
        // Any exception, such as a position outside OnlineSongs.urls, silently stops the handler
        // at that step, and changes already made stay in place.
        try {
            // Clearing before the put keeps the selection to a single row.
            miniBinding.selectedItems.clear();
            miniBinding.selectedItems.put(i, true);
            Act_Song act_song = miniBinding.outer;
            act_song.stopPlayback();
            String ss = ((String) OnlineSongs.urls.get(i)).toString();

            // Play the song from the local copy if it was already downloaded, else download it
            File file = new File(FileUtils.getExternalDir(miniBinding.outer) + "/" + ss.substring(ss.lastIndexOf('/') + 1));
            // The local name is the URL's last path segment, so "a/b/song.mp3" is looked for as
            // song.mp3 in the external directory; a missing file and a directory with that name
            // both lead to a download.
            if (!file.isFile()) {
                miniBinding.outer.new DownloadTask().execute(((String) OnlineSongs.urls.get(i)).toString());
            } else {
                miniBinding.outer.selectedSongPath = file.getAbsolutePath().toString();


                Act_Song.playSong(miniBinding.outer);
                // The playing position is reset to -1 only on the local-copy path.
                miniBinding.outer.setPlayingPosition(-1);
            }
            miniBinding.outer.songChanged = true;
            miniBinding.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
