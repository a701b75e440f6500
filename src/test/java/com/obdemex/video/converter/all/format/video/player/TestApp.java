package com.obdemex.video.converter.all.format.video.player;

import org.robolectric.shadows.ShadowContentResolver;

import mediastore.MediaStoreProvider;

/**
 * The app as the tests and the start run it: the MediaStore stand-in is registered before
 * GlobalClass.onCreate indexes the videos.
 */
public class TestApp extends GlobalClass {
    public TestApp() {
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider());
    }
}
