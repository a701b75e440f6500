package com.obdemex.video.converter.all.format.video.player;

import adinit.AdsInitCallback;

/**
 * Initialization callback with nothing to do on completion.
 */
class AdsInitListener implements AdsInitCallback {

    @Override
    public void onInitComplete() {
    }
}
