package client;

import ads.VideoOptions;

/**
 * Stand-in for the ads SDK's wrapped video options under another name.
 */
public final class NativeAdOptionsWrapper extends b6.t3_2 {
    public NativeAdOptionsWrapper(VideoOptions videoOptions) {
        super(videoOptions);
    }
}
