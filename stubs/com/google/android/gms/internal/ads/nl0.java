package com.google.android.gms.internal.ads;

/**
 * Stand-in for a shrunk ads SDK pair of a component and the settings it runs with.
 */
public final class nl0 {
    public final qt0 a;
    public final x30 b;

    public nl0(qt0 a, x30 b) {
        this.a = a;
        this.b = b;
    }
}
