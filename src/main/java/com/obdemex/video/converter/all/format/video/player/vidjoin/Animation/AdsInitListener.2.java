package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

public final class AdsInitListener implements z5.b_2 {
    @Override
    public final void a() {
    }
}
