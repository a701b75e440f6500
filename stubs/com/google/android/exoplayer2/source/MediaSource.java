package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer's MediaSource (an interface there, a base class here).
 */
public abstract class MediaSource {
    /** Removes an event listener; the stand-in player registers none. */
    public void g(Object listener) {
    }
}
