/*
 * Records the outcome of an interstitial ad load on the HomeScreen passed in, through that
 * screen's public interstitialAd field, which is the only state the two callbacks share.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdemex.video.converter.all.format.video.player.HomeScreen;

import ads.LoadAdError;

/**
 * onAdLoaded() stores the ad for HomeScreen to show; onAdFailedToLoad() clears it, so a failed load
 * leaves no ad.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final HomeScreen screen;
    public InterstitialLoadCallback(HomeScreen screen) { this.screen = screen; }

    /**
     * The cast assumes the loaded object is an InterstitialAd; any other type would throw
     * ClassCastException here.
     */
    @Override public void onAdLoaded(Object ad) { screen.interstitialAd = (InterstitialAd) ad; }

    @Override public void onAdFailedToLoad(LoadAdError e) { screen.interstitialAd = null; }
}
