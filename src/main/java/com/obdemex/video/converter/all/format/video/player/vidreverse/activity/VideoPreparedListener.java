/*
 * Once the video is prepared, sizes the VideoView to fit inside its container at the video's
 * aspect ratio and only then enables the play button.
 */
package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import android.media.MediaPlayer;
import android.view.ViewGroup;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        float videoRatio = ((float) mediaPlayer.getVideoWidth()) / ((float) mediaPlayer.getVideoHeight());
        float width = (float) this.activity.videoContainer.getWidth();
        float height = (float) this.activity.videoContainer.getHeight();
        ViewGroup.LayoutParams layoutParams = this.activity.videoView.getLayoutParams();
        // A video wider than the container fills the width, otherwise it fills the height.
        // Example: 1920x1080 (ratio 1.78) in a 1080x1600 container (ratio 0.675) gives 1080x607.
        if (videoRatio > width / height) {
            layoutParams.width = (int) width;
            layoutParams.height = (int) (width / videoRatio);
        } else {
            layoutParams.width = (int) (videoRatio * height);
            layoutParams.height = (int) height;
        }
        this.activity.videoView.setLayoutParams(layoutParams);
        activity.playButton.setOnClickListener(new PlayButtonClickListener(this));

    }

    public final Act_Reverse_Video activity;

    public VideoPreparedListener(Act_Reverse_Video activity) {
        this.activity = activity;
    }
}
