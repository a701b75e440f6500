package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ads SDK's error log.
 */
public final class o30 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
