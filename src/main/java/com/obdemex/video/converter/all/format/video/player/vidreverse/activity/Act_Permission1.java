package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import android.os.Bundle;

import g.h_2;

public class Act_Permission1 extends h_2 {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
