package admanager;

import android.content.Context;

import v5.d_2;

/**
 * Stand-in for the ads SDK's ad manager full-screen ad: a load never answers.
 */
public abstract class AdManagerInterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            d_2 callback) {}
}
