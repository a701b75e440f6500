package ui.crop;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

import ads.LoadAdError;

/**
 * onAdLoaded() stores the loaded ad and registers callbacks that clear it. onAdFailedToLoad()
 * clears it, so a failed load leaves no ad.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Act_Video_Crop activity;
    public AdLoadCallback(Act_Video_Crop actVideoCrop) { this.activity = actVideoCrop; }

    @Override
    public void onAdLoaded(Object ad) {
        InterstitialAd loadedAd = (InterstitialAd) ad;
        activity.interstitialAd = loadedAd;
        loadedAd.setFullScreenContentCallback(new AdLifecycleCallbacks(this));
    }

    @Override public void onAdFailedToLoad(LoadAdError e) { activity.interstitialAd = null; }
}
