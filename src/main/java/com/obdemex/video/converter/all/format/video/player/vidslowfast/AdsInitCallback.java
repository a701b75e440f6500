/*
 * Empty initialization listener passed to MobileAds.initialize by Act_Cut; completion does
 * nothing.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {}
}
