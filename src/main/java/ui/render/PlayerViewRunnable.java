/*
 * A Runnable that calls b() on the PlayerControlView it was built with each time it runs.
 */
package ui.render;

public final class PlayerViewRunnable implements Runnable {
    public final com.google.android.exoplayer2.ui.PlayerControlView playerView;
    public PlayerViewRunnable(com.google.android.exoplayer2.ui.PlayerControlView playerView) { this.playerView = playerView; }
    @Override public void run() { playerView.b(); }
}
