package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import v5.d_2;

/**
 * Stand-in for the ads SDK's full-screen ad: a load never answers, so none is ever shown.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, d_2 callback) {}

    public abstract void show(Activity activity);
}
