package ui.crop;

import androidx.fragment.app.s_2;

/**
 * f() and e() both clear the activity's interstitial; g() does nothing.
 */
public final class AdLifecycleCallbacks extends s_2 {
    public final AdLoadCallback owner;
    public AdLifecycleCallbacks(AdLoadCallback owner) { this.owner = owner; }
    @Override public void f() { owner.activity.interstitialAd = null; }
    @Override public void e() { owner.activity.interstitialAd = null; }
    @Override public void g() {}
}
