package f4;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the simple video player: a renderer that keeps the parts, the media source and the
 * play-when-ready flag it is given, and plays nothing.
 */
public final class n0_2 {
    public final j_2 renderersFactory;
    public final u_2 c = new u_2();
    /** Load control; a() on release. */
    public final h_2 o;
    /** Track selector. */
    public final n5.c_2 p;
    public final a_2 n;
    /** Bandwidth meter, and the listener the player would have registered with it. */
    public final q5.m_2 l = new q5.m_2();
    public final Object m = new Object();
    /** Surface in use (none: the stand-in draws nothing), and whether the player owns it. */
    public Surface q;
    public boolean r;
    /** Current media source. */
    public b5.l_2 y;
    /** Current text cues. */
    public List<Object> z = Collections.emptyList();
    public boolean playWhenReady;

    public n0_2(Context context, j_2 renderersFactory, n5.c_2 trackSelector, h_2 loadControl) {
        this.renderersFactory = renderersFactory;
        this.p = trackSelector;
        this.o = loadControl;
        this.n = new a_2(context);
    }

    /** Sets play-when-ready. */
    public void e(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Stops: back to the idle state. */
    public void I() {
        c.u = c.b(false, false, false, 1);
    }

    /** Prepares: keeps the media source. */
    public void b(b5.l_2 mediaSource) {
        y = mediaSource;
    }

    /** Warns when called off the player's thread. */
    public void N() {
        if (Looper.myLooper() != c.e.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
        }
    }

    /** Drops surface callbacks; the stand-in registers none. */
    public void c() {
    }
}
