package com.google.android.gms.ads;

import ads.VideoController;

/**
 * Stand-in for the ads SDK's native ad image or video.
 */
public interface MediaContent {
    VideoController getVideoController();
}
