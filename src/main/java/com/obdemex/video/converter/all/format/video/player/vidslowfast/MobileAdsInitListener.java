package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import adinit.AdsInitCallback;

/**
 * Reacts to nothing on completion; ad loads in Act_CompressVideo do not wait for it.
 */
public final class MobileAdsInitListener implements AdsInitCallback {
    @Override
    public final void onInitializationComplete() {
    }
}
