/*
 * Base activity that only forwards onCreate to AppCompatActivity and adds no behaviour of its own.
 */
package com.obdemex.video.converter.all.format.video.player.vidreverse.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Act_Permission1 extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
