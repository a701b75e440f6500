package nativead;

import com.google.android.gms.internal.ads.ax;

/**
 * Stand-in for the ads SDK's native ad: destroy() destroys it.
 */
public abstract class NativeAd {
    public abstract void destroy();

    /** Told when a native ad has loaded (never, here). */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(ax ad);
    }
}
