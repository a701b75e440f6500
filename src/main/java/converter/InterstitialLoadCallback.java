/*
 * Receives the outcome of an interstitial ad load for Act_Video_Convert and keeps the loaded ad in
 * its interstitialAd field, replacing any earlier one.
 */
package converter;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;

import admanager.AdManagerInterstitialAd;
import ads.LoadAdError;

/**
 * onAdLoaded() stores the ad in Act_Video_Convert; onAdFailedToLoad() clears it, so a failed load
 * leaves no ad.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Act_Video_Convert activity;
    public InterstitialLoadCallback(Act_Video_Convert activity) { this.activity = activity; }

    /**
     * The cast throws ClassCastException if the loaded object is not an AdManagerInterstitialAd.
     */
    @Override public void onAdLoaded(Object ad) { activity.interstitialAd = (AdManagerInterstitialAd) ad; }

    @Override public void onAdFailedToLoad(LoadAdError e) { activity.interstitialAd = null; }
}
