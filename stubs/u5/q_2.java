package u5;

/**
 * Stand-in for the ads SDK's native ad video controller.
 */
public abstract class q_2 {
    /** Whether the ad has video. */
    public abstract boolean a();

    public abstract void b(a_2 callbacks);

    /** Told of video events. */
    public abstract static class a_2 {
        public abstract void a();
    }
}
