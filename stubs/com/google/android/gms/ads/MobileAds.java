package com.google.android.gms.ads;

import android.content.Context;

import u5.n_2;

/**
 * Stand-in for the ads SDK's entry point: starting it and setting its configuration do nothing,
 * and no completion listener is ever called.
 */
public final class MobileAds {
    public static void a(Context context, z5.b_2 listener) {}

    public static void a(Context context, adinit.AdsInitCallback listener) {}

    public static void b(n_2 configuration) {}

    public static void initialize(Context context,
            com.google.android.gms.ads.initialization.OnInitializationCompleteListener listener) {}
}
