package util;

import com.obdemex.video.converter.all.format.video.player.vidslowfast.Act_CompressVideo;

import admanager.InterstitialAd;
import ads.LoadAdError;
import v5.d_2;

/**
 * d() stores the loaded ad in Act_CompressVideo; c() clears it, so a failed load leaves no ad.
 */
public final class InterstitialLoadListener extends d_2 {
    public final Act_CompressVideo activity;
    public InterstitialLoadListener(Act_CompressVideo activity) { this.activity = activity; }

    @Override public void d(Object ad) { activity.mInterstitialAd = (InterstitialAd) ad; }

    @Override public void c(LoadAdError e) { activity.mInterstitialAd = null; }
}
