package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's DefaultLoadControl. The stand-in loads nothing, so a release has nothing
 * to free.
 */
public final class DefaultLoadControl {
    public void a() {
    }
}
