/*
 * A Runnable that calls f(false) on the DefaultTimeBar passed to its constructor each time it
 * runs.
 */
package ui.render;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class TimeBarHideRunnable implements Runnable {
    public final DefaultTimeBar timeBar;
    public TimeBarHideRunnable(DefaultTimeBar timeBar) { this.timeBar = timeBar; }
    @Override public void run() { int i = DefaultTimeBar.T; timeBar.f(false); }
}
