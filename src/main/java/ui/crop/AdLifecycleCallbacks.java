package ui.crop;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * f() and e() both clear the activity's interstitial; g() does nothing.
 */
public final class AdLifecycleCallbacks extends FullScreenContentCallback {
    public final AdLoadCallback owner;
    public AdLifecycleCallbacks(AdLoadCallback owner) { this.owner = owner; }
    @Override public void f() { owner.activity.interstitialAd = null; }
    @Override public void e() { owner.activity.interstitialAd = null; }
    @Override public void g() {}
}
