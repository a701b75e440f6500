package ads;

/**
 * Stand-in for the ads SDK's video options, from its builder.
 */
public class VideoOptions {
    public VideoOptions(Builder builder) {}

    /** startMuted, also under its shrunk name a: start muted. */
    public static class Builder {
        public boolean a;
        public boolean startMuted;
    }
}
