package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ChangeSongSheetCallback extends BottomSheetBehavior.c_2 {
    public final Act_Change_Song changeSong;

    
    public ChangeSongSheetCallback(Act_Change_Song changeSong) {
        this.changeSong = changeSong;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(int i) {
        // Pause playback once the sheet reaches state 3 (expanded)
        if (i == 3 && !changeSong.playback.paused) {
            changeSong.playback.pause();
        }
    }
}
