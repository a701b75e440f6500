package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Formatter;
import java.util.Locale;

/**
 * Stand-in for ExoPlayer's Util: e describes the device, getStringForTime formats a time,
 * getUserAgent builds a user agent.
 */
public final class Util {
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER
            + ", " + Build.VERSION.SDK_INT;

    /**
     * The whole seconds of timeMs as HH:MM:SS (5050 gives "00:00:05"); the milliseconds are left to
     * the caller. The builder is the formatter's destination and is cleared first.
     */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // ExoPlayer rounds to the nearest second (5500 gives "00:06") and leaves out a zero hour,
        // while this stub truncates and always prints hours.
        long seconds = timeMs / 1000;
        builder.setLength(0);
        return formatter.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60).toString();
    }

    /** "appName/versionName (Linux;Android release) ExoPlayerLib/2.11.3". */
    public static String getUserAgent(Context context, String appName) {
        String version;
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            version = "?";
        }
        return appName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.11.3";
    }
}
