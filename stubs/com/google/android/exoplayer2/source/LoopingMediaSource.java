package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer's LoopingMediaSource: keeps the source it repeats.
 */
public final class LoopingMediaSource extends MediaSource {
    public final MediaSource source;

    public LoopingMediaSource(MediaSource source) {
        this.source = source;
    }
}
