package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to MobileAds.initialize in Act_Multi_Select_Video and Act_Swap_Video;
 * onInitializationComplete() does nothing.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    public AdsInitListener() {
    }

    @Override
    public final void onInitializationComplete() {
    }
}
