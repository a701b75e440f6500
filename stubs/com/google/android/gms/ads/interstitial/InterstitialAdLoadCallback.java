package com.google.android.gms.ads.interstitial;

import ads.LoadAdError;

/**
 * Stand-in for the ads SDK's full-screen ad load callback: d() gets the loaded ad, c() the error.
 */
public abstract class InterstitialAdLoadCallback {
    public abstract void d(Object ad);

    public abstract void c(LoadAdError error);
}
