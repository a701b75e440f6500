package nativeads;

import com.google.android.gms.internal.ads.ax;

/**
 * Stand-in for the ads SDK's native ad under another name.
 */
public interface NativeAd {
    void destroy();

    /** Told when a native ad has loaded (never, here). */
    interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(ax ad);
    }
}
