package b6;

import ads.VideoOptions;

/**
 * Stand-in for the ads SDK's wrapped video options.
 */
public class t3_2 {
    public t3_2(VideoOptions videoOptions) {}
}
