package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;

import nativead.NativeAd;

/**
 * Stand-in for the ads SDK's loaded native ad. None is ever made, as no ad loads.
 */
public abstract class ax extends NativeAd {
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
