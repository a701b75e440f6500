/*
 * Error callback for Act_Video_Convert's preview player, which only writes the error code to the
 * log.
 */
package converter;

import android.media.MediaPlayer;
import android.util.Log;

import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;

/**
 * Act_Video_Convert's preview errors: logged and taken as handled.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public VideoErrorListener(Act_Video_Convert activity) {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("VideoConvertActivity", " videoView setOnErrorListener(: " + what);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
