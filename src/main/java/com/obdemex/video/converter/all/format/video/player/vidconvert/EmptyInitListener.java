package com.obdemex.video.converter.all.format.video.player.vidconvert;

import initialization.AdsInitCallback;

/**
 * No-op callback for ad SDK initialisation. Nothing waits for initialisation to finish.
 */
public final class EmptyInitListener implements AdsInitCallback {
    @Override
    public final void onInitializationComplete() {

    }
}
