package ui.crop;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Closing the ad and failing to show it both clear the activity's interstitial; showing it does
 * nothing.
 */
public final class AdLifecycleCallbacks extends FullScreenContentCallback {
    public final AdLoadCallback owner;
    public AdLifecycleCallbacks(AdLoadCallback owner) { this.owner = owner; }
    @Override public void onAdFailedToShowFullScreenContent() { owner.activity.interstitialAd = null; }
    @Override public void onAdDismissedFullScreenContent() { owner.activity.interstitialAd = null; }
    @Override public void onAdShowedFullScreenContent() {}
}
