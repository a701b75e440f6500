/*
 * Play-button handler that toggles the shared isPlaying flag and the button's visibility, then
 * toggles the VideoView. When playback starts, it kicks off the PlaybackHandler tick unless one is
 * already pending.
 */
package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import android.view.View;

public final class PlayButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (!owner.activity.isPlaying) {
            owner.activity.playButton.setVisibility(View.GONE);
            owner.activity.isPlaying = true;
        } else {
            owner.activity.playButton.setVisibility(View.VISIBLE);
            owner.activity.isPlaying = false;
        }
        if (owner.activity.videoView.isPlaying()) {
            owner.activity.videoView.pause();
        } else {
            owner.activity.videoView.start();
            Act_Reverse_Video.PlaybackHandler handler = owner.activity.playbackHandler;
            if (!handler.scheduled) {
                handler.scheduled = true;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Created only by the prepared listener, so the button does nothing until the video is
     * prepared.
     */
    public final VideoPreparedListener owner;

    public PlayButtonClickListener(VideoPreparedListener owner) {
        this.owner = owner;
    }
}
