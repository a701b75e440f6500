package com.google.android.gms.internal.ads;

import b6.t3_2;

/**
 * Stand-in for the ads SDK's native ad options.
 */
public final class xm {
    public xm(int a, boolean b, int c, boolean d, int e, t3_2 videoOptions, boolean g, int h, int i,
            boolean j) {}
}
