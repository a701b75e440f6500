package nativead;

import com.google.android.gms.internal.ads.ax;

/**
 * Stand-in for the ads SDK's native ad under its full name: a() destroys it.
 */
public interface NativeAd {
    void a();

    /** Told when a native ad has loaded (never, here). */
    interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(ax ad);
    }
}
