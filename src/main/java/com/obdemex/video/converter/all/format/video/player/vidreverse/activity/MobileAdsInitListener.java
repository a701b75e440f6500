/*
 * Empty initialization callback passed to MobileAds.initialize; the activity loads its ad right
 * after that call without waiting.
 */
package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public MobileAdsInitListener() {
    }

    @Override
    public final void onInitializationComplete() {
    }
}
