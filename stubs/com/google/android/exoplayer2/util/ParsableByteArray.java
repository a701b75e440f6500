package com.google.android.exoplayer2.util;

/**
 * Stand-in for ExoPlayer's ParsableByteArray: a holds the bytes.
 */
public final class ParsableByteArray {
    public final byte[] a;

    public ParsableByteArray(int limit) {
        a = new byte[limit];
    }
}
