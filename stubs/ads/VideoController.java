package ads;

import u5.q_2;

/**
 * Stand-in for the ads SDK's native ad video controller under its full names.
 */
public abstract class VideoController extends q_2 {
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(q_2.a_2 callbacks);
}
