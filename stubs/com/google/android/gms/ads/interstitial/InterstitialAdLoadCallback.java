package com.google.android.gms.ads.interstitial;

import ads.LoadAdError;

/**
 * Stand-in for the ads SDK's full-screen ad load callback: onAdLoaded gets the loaded ad,
 * onAdFailedToLoad the error (neither is ever called, here).
 */
public abstract class InterstitialAdLoadCallback {
    /**
     * The SDK passes an InterstitialAd here, not a plain Object.
     */
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
