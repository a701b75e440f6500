package i6;

import com.google.android.gms.internal.ads.ax;

/**
 * Stand-in for the ads SDK's native ad: a() destroys it.
 */
public abstract class b_2 {
    public abstract void a();

    /** Told when a native ad has loaded (never, here). */
    public interface c_2 {
        void a(ax ad);
    }
}
