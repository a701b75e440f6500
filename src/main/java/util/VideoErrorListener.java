/*
 * Error callback for Act_Cut's preview player, which only writes the error code to the log.
 */
package util;

import android.media.MediaPlayer;
import android.util.Log;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_Cut;

/**
 * Act_Cut's preview errors: logged and taken as handled.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public VideoErrorListener(Act_Cut activity) {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("VideoCutActivity", " videoView setOnErrorListener(: " + what);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
