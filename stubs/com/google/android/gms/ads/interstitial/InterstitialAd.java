package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the ads SDK's full-screen ad: a load never answers, so none is ever shown.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {}

    /** Sets the callbacks told when the ad shows or closes. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callbacks);

    public abstract void show(Activity activity);
}
