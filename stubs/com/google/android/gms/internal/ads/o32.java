package com.google.android.gms.internal.ads;

/**
 * Stand-in for a shrunk string helper: appends each part to the builder, in order.
 */
public final class o32 {
    public static void d(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
