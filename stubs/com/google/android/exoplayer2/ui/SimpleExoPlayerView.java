package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for the player's video view: a plain frame that keeps the player and the resize mode
 * it is given and draws no video.
 */
public class SimpleExoPlayerView extends FrameLayout {
    public SimpleExoPlayer player;
    public int resizeMode;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only kept here, while ExoPlayer's view also links the player's video output to its
        // surface.
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
