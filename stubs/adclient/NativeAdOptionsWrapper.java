package adclient;

import ads.VideoOptions;

/**
 * Stand-in for the ads SDK's wrapping of video options, handed on in the native ad options.
 */
public final class NativeAdOptionsWrapper {
    public NativeAdOptionsWrapper(VideoOptions videoOptions) {}
}
