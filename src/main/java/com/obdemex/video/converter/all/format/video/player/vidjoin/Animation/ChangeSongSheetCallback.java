/*
 * Listens to a bottom sheet on Act_Change_Song and pauses that screen's playback when the sheet is
 * fully expanded.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ChangeSongSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Act_Change_Song changeSong;

    
    public ChangeSongSheetCallback(Act_Change_Song changeSong) {
        this.changeSong = changeSong;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Pause playback once the sheet is expanded
        if (newState == BottomSheetBehavior.STATE_EXPANDED && !changeSong.playback.paused) {
            // The paused check avoids a second pause; other states, including collapsing again,
            // leave playback as it is and never resume it.
            changeSong.playback.pause();
        }
    }
}
