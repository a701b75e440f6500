package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import z5.b_2;

/**
 * Empty callback. loadNativeAd is called right after initialization starts, without waiting for
 * this callback.
 */
public final class AdInitListener implements b_2 {
    @Override
    public final void a() {
    }
}
