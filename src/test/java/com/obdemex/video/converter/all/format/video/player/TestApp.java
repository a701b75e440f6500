/*
 * Robolectric creates this application per test. Its constructor repoints shared storage, clears
 * it and registers the media provider, all before the superclass's onCreate runs.
 */
package com.obdemex.video.converter.all.format.video.player;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import app.joiner.FileUtils;
import mediastore.MediaStoreProvider;

/**
 * The app as the tests and the start run it: the MediaStore stand-in is registered before
 * GlobalClass.onCreate indexes the videos. The shared storage is one folder for the whole run,
 * emptied for each test, as app classes such as FileUtils keep its paths in static fields.
 */
public class TestApp extends GlobalClass {
    /**
     * Created once, when the class loads. Every test in the JVM then shares the same path, which
     * static fields elsewhere may already hold.
     */
    private static final Path STORAGE = storage();

    public TestApp() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        // Only the folder's contents are removed. The folder itself stays, since its path is
        // already held.
        for (File file : STORAGE.toFile().listFiles()) FileUtils.deleteRecursively(file);
        // What FileUtils' static block made in the first test of the run.
        FileUtils.appMoviesDir.mkdirs();
        // Registered under the "media" authority, so MediaStore queries such as
        // TestSupport.videoUri reach this provider.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider());
    }

    private static Path storage() {
        try {
            // Returns a new unique folder whose name starts with "storage". The checked
            // IOException is rethrown unchecked because this runs in a static initializer.
            return Files.createTempDirectory("storage");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
