package com.google.android.gms.internal.ads;

import adclient.NativeAdOptionsWrapper;

/**
 * Stand-in for the ads SDK's native ad options.
 */
public final class xm {
    public xm(int a, boolean b, int c, boolean d, int e, NativeAdOptionsWrapper videoOptions, boolean g, int h, int i,
            boolean j) {}
}
