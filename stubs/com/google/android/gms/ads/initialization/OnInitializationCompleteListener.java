package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's listener told when it has started (never, here).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
