package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdemex.video.converter.all.format.video.player.HomeScreen;

import ads.LoadAdError;

/**
 * d() stores the loaded ad for HomeScreen to show; c() clears it, so a failed load leaves no ad.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final HomeScreen screen;
    public InterstitialLoadCallback(HomeScreen screen) { this.screen = screen; }

    @Override public void d(Object ad) { screen.interstitialAd = (InterstitialAd) ad; }

    @Override public void c(LoadAdError e) { screen.interstitialAd = null; }
}
