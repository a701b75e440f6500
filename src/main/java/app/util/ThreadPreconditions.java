/*
 * One global switch that any class in the process can read or flip.
 */
package app.util;

/**
 * Switch for the main-thread checks: the tool screens set it as they come to the front.
 */
public final class ThreadPreconditions {
    public static boolean enabled;
}
