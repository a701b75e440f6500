/*
 * Reuses Act_Slow_Video whole; the constructor only replaces the speed labels, title and
 * cut-button visibility that onCreate reads, so the default index 1 here is 2x.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import android.view.View;

import com.obdemex.video.converter.all.format.video.player.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fast speed screen: the slow motion screen with speeds above 1x and no cut offer.
 */
public class Act_Fast_Video extends Act_Slow_Video {
    public Act_Fast_Video() {
        speedOptions = new ArrayList<>(Arrays.asList("1.5x", "2x", "3x"));
        title = R.string.title_fast_video;
        cutVisibility = View.GONE;
    }
}
