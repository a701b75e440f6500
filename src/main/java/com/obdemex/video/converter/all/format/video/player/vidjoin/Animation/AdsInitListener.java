package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

/**
 * Passed to MobileAds.a in Act_Multi_Select_Video; a() does nothing.
 */
public final class AdsInitListener implements z5.b_2 {

    public AdsInitListener() {
    }

    @Override
    public final void a() {
    }
}
