package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import z5.b_2;

public final class MobileAdsInitListener implements b_2 {
    public MobileAdsInitListener() {
    }

    @Override
    public final void a() {
    }
}
