package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the SpinKit loading view: a plain indeterminate ProgressBar that shows the sprite
 * it is given as its indeterminate drawable.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike SpinKit's view, the style and colour attributes are never read.
        setIndeterminate(true);
    }
}
