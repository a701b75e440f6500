package ads;

/**
 * Stand-in for the ads SDK's video options under their full name.
 */
public class VideoOptions extends u5.r {
    public VideoOptions(Builder builder) {
        super(builder);
    }

    /** a or startMuted: start muted. */
    public static class Builder extends u5.r.a_2 {
        public boolean startMuted;
    }
}
