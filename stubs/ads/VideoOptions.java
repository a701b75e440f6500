package ads;

/**
 * Stand-in for the ads SDK's video options, from its builder.
 */
public class VideoOptions {
    public VideoOptions(Builder builder) {}

    /** startMuted: start muted. */
    public static class Builder {
        public boolean startMuted;
    }
}
