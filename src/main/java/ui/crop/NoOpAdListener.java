package ui.crop;

import ads.VideoController;

/**
 * Overrides a() with an empty body, so the callback has no effect.
 */
public final class NoOpAdListener extends VideoController.VideoLifecycleCallbacks {
    @Override public void a() {}
}
