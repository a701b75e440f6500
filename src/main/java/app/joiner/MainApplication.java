/*
 * Application subclass that carries only two static int counters, totalCount and lastCount, shared
 * across the process.
 */
package app.joiner;

import android.app.Application;

public final class MainApplication extends Application {
    public static int totalCount;
    public static int lastCount;
}
