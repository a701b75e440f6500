/*
 * Static helpers that glue command fragments together with no separators, so callers supply any
 * spaces inside the parts.
 */
package ui.crop;

/**
 * Joins the parts of the crop's ffmpeg command line.
 */
final class CommandText {
    /**
     * Private so the class is never instantiated.
     */
    private CommandText() {
    }

    /** A new builder holding the three parts in order. */
    static StringBuilder start(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Appends each part to the builder, in order. */
    static void append(StringBuilder builder, String... parts) {
        // With no parts, the builder is left as it was.
        for (String part : parts) {
            builder.append(part);
        }
    }
}
