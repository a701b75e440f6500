package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's entry point: starting it and setting its configuration do nothing,
 * and no completion listener is ever called.
 */
public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
