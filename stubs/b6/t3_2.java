package b6;

import ads.VideoOptions;

/**
 * Stand-in for the ads SDK's internal wrapping of video options, handed on in the native ad
 * options.
 */
public class t3_2 {
    public t3_2(VideoOptions videoOptions) {}
}
