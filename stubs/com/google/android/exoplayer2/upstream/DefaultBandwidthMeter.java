package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer's DefaultBandwidthMeter; the stand-in player transfers nothing.
 */
public final class DefaultBandwidthMeter {
    /** Removes an event listener; none is ever added. */
    public void f(Object listener) {
    }
}
