package admanager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import v5.d_2;

/**
 * Stand-in for the ads SDK's full-screen ad: a load never answers.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, d_2 callback) {}
}
