package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ads SDK's native ad image.
 */
public final class zw {
    public Drawable b;
}
