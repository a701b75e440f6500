package com.google.android.gms.internal.ads;

/**
 * Stand-in for a shrunk ads SDK feature flag: a switch whose value d() reads, off by default.
 */
public final class bm {
    public static final bm a = new bm(Boolean.FALSE);

    public volatile Object value;

    public bm(Object value) {
        this.value = value;
    }

    /**
     * Only the flag changes here, while ExoPlayer also passes it to the playback thread and tells
     * its listeners.
     */
    public Object d() {
        return value;
    }
}
