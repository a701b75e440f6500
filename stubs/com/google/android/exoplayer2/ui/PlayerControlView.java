package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for ExoPlayer's PlayerControlView: b() hides it, m() shows it.
 */
public class PlayerControlView extends FrameLayout {

    public PlayerControlView(Context context) {
        super(context);
    }

    public void b() {
        // No visibility listener is told here, unlike ExoPlayer's hide.
        setVisibility(GONE);
    }

    public void m() {
        setVisibility(VISIBLE);
    }
}
