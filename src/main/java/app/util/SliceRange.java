/*
 * A mutable pair of public bounds with no checks, so nothing keeps left at or below right.
 */
package app.util;

/**
 * The part of a video chosen on a slice bar: its start and end, in milliseconds.
 */
public final class SliceRange {
    public float left;
    public float right;
}
