package ui.render;

import p8.p;

public final class DeferredActionRunnable implements Runnable {
    public final int type; public final Object target;
    public DeferredActionRunnable(int type, Object target) {
        this.type = type; this.target = target;
    }

    @Override
    public void run() {
        // Type 0 needs a PlayerControlView target and every other type needs a p; a mismatch throws
        // ClassCastException.
        switch (type) {
            case 0:
                ((com.google.android.exoplayer2.ui.PlayerControlView) target).m();
                return;
            default:
                {
                    p presenter = (p) target;
                    boolean showAnyway = presenter.h.isPopupShowing();
                    // The same popup-showing value is passed to t() and stored in m.
                    presenter.t(showAnyway);
                    presenter.m = showAnyway;
                }
        }
    }
}
