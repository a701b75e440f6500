package ui.crop;

import com.obdemex.video.converter.all.format.video.player.vidcrop.Act_Video_Crop;

import ads.LoadAdError;
import v5.c_2;
import v5.d_2;

/**
 * d() stores the loaded ad and registers callbacks that clear it. c() clears it, so a failed load
 * leaves no ad.
 */
public final class AdLoadCallback extends d_2 {
    public final Act_Video_Crop activity;
    public AdLoadCallback(Act_Video_Crop actVideoCrop) { this.activity = actVideoCrop; }

    @Override
    public void d(Object ad) {
        c_2 loadedAd = (c_2) ad;
        activity.interstitialAd = loadedAd;
        loadedAd.c(new AdLifecycleCallbacks(this));
    }

    @Override public void c(LoadAdError e) { activity.interstitialAd = null; }
}
