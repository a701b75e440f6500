/*
 * Receives the ads initialization-complete callback and does nothing with it.
 */
package com.obdemex.video.converter.all.format.video.player.vidconvert;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {

    }
}
