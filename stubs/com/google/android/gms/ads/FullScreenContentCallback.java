package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's full-screen ad callbacks: told when the ad closes, fails to show or
 * shows; never, here.
 */
public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    /**
     * The SDK's version of this method takes an AdError argument.
     */
    public abstract void onAdFailedToShowFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
