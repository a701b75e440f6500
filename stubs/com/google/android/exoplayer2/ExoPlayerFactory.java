package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for ExoPlayer's ExoPlayerFactory: newSimpleInstance() builds a player from the parts it is given.
 */
public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Unlike ExoPlayer, this factory sets up no playback thread or looper.
        return new SimpleExoPlayer(context, renderersFactory, trackSelector, loadControl);
    }
}
