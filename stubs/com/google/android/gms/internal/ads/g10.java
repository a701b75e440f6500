package com.google.android.gms.internal.ads;

/**
 * Stand-in for a shrunk ads SDK symbol: a kind number and a name.
 */
public final class g10 {
    public final int a;
    public final String b;

    public g10(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
