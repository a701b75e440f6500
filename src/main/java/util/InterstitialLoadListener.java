/*
 * Receives the outcome of an interstitial ad load for Act_CompressVideo and keeps the loaded ad in
 * its mInterstitialAd field, replacing any earlier one.
 */
package util;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_CompressVideo;

import ads.LoadAdError;

/**
 * onAdLoaded() stores the ad in Act_CompressVideo; onAdFailedToLoad() clears it, so a failed load
 * leaves no ad.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final Act_CompressVideo activity;
    public InterstitialLoadListener(Act_CompressVideo activity) { this.activity = activity; }

    /**
     * The cast throws ClassCastException if the loaded object is not an InterstitialAd.
     */
    @Override public void onAdLoaded(Object ad) { activity.mInterstitialAd = (InterstitialAd) ad; }

    @Override public void onAdFailedToLoad(LoadAdError e) { activity.mInterstitialAd = null; }
}
