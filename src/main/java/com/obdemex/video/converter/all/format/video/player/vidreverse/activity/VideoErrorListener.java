/*
 * Logs each playback error code and returns true, marking the error handled so VideoView shows no
 * error dialog.
 */
package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import android.media.MediaPlayer;
import android.util.Log;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("VideoReverseActivity", " videoView setOnErrorListener(: " + what);
        return true;
    }
}
