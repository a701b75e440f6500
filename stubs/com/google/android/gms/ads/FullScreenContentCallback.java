package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's full-screen ad callbacks, under their shrunk names: told when the ad
 * closes or fails to show (e and f) and when it shows (g); never, here.
 */
public abstract class FullScreenContentCallback {
    public abstract void e();

    public abstract void f();

    public abstract void g();
}
