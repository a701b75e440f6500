package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the player's control view: b() hides it, m() shows it.
 */
public class a_2 extends FrameLayout {

    public a_2(Context context) {
        super(context);
    }

    public void b() {
        setVisibility(GONE);
    }

    public void m() {
        setVisibility(VISIBLE);
    }
}
