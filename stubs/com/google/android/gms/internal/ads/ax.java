package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for the ads SDK's loaded native ad, the same ad under its three names. None is ever
 * made, as no ad loads.
 */
public abstract class ax extends i6.b_2 implements nativead.NativeAd, nativeads.NativeAd {
    /** The icon, or null. */
    public zw c;

    public abstract String b();
    public abstract String c();
    public abstract String f();
    public abstract String g();
    public abstract MediaContent h();
    public abstract String i();
    public abstract Double j();
    public abstract String k();
}
