package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty callback. The ads are loaded right after initialization starts, without waiting for
 * this callback.
 * Initialization callback passed to MobileAds from Act_Creation and Act_Share.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    // Nothing to do once the ads SDK has initialized.
    @Override
    public final void onInitializationComplete() {
    }
}
