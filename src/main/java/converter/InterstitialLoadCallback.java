package converter;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdemex.video.converter.all.format.video.player.vidconvert.Act_Video_Convert;

import admanager.AdManagerInterstitialAd;
import ads.LoadAdError;

/**
 * d() stores the loaded ad in Act_Video_Convert; c() clears it, so a failed load leaves no ad.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Act_Video_Convert activity;
    public InterstitialLoadCallback(Act_Video_Convert activity) { this.activity = activity; }

    @Override public void d(Object ad) { activity.t_startAppAd = (AdManagerInterstitialAd) ad; }

    @Override public void c(LoadAdError e) { activity.t_startAppAd = null; }
}
