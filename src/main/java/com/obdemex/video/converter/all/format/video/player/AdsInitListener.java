/*
 * Receives the callback when mobile ads initialization completes and does nothing with it.
 */
package com.obdemex.video.converter.all.format.video.player;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
    }
}
