package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the player's time bar: f() shows or hides it, keeping its space.
 */
public class DefaultTimeBar extends View {
    /** Default bar height, in dp. */
    public static final int T = 4;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public void f(boolean show) {
        setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
