package com.google.android.exoplayer2;

import java.util.Collections;
import java.util.HashSet;

/**
 * Stand-in for ExoPlayer's ExoPlayerLibraryInfo: a holds the registered module names, b the same
 * names joined for log lines.
 */
public final class ExoPlayerLibraryInfo {
    public static final HashSet<String> a = new HashSet<>(Collections.singleton("core"));
    public static String b = "core";
}
