/*
 * Empty callback for MobileAds initialisation; completion triggers no further action in the
 * activity.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
