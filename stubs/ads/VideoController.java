package ads;

/**
 * Stand-in for the ads SDK's native ad video controller.
 */
public abstract class VideoController {
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /** Told of video events. */
    public abstract static class VideoLifecycleCallbacks {
        public abstract void onVideoEnd();
    }
}
