package ui.crop;

import ads.VideoController;

/**
 * Overrides onVideoEnd() with an empty body, so the callback has no effect.
 */
public final class NoOpAdListener extends VideoController.VideoLifecycleCallbacks {
    @Override public void onVideoEnd() {}
}
