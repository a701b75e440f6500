package f4;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the player core: its internal part f, its event handler e and its playback state u
 * (1 idle).
 */
public final class u_2 {
    public final a_3 f = new a_3();
    public final Handler e = new Handler(Looper.getMainLooper());
    public int u = 1;

    /** The playback state after a reset to the given state; the stand-in has no position to reset. */
    public int b(boolean resetPosition, boolean resetState, boolean resetError, int playbackState) {
        return playbackState;
    }

    /** The internal part; r() releases it. */
    public static final class a_3 {
        public boolean released;

        public void r() {
            released = true;
        }
    }
}
