package ui.render;

/**
 * Calls b() on the held view when run.
 */
public final class PlayerViewRunnable implements Runnable {
    public final com.google.android.exoplayer2.ui.a_2 playerView;
    public PlayerViewRunnable(com.google.android.exoplayer2.ui.a_2 playerView) { this.playerView = playerView; }
    @Override public void run() { playerView.b(); }
}
