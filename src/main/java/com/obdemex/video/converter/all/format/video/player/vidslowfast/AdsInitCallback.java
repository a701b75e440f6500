package com.obdemex.video.converter.all.format.video.player.vidslowfast;

public final class AdsInitCallback implements z5.b_2 {
    @Override
    public final void a() {}
}
