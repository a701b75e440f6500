package androidx.activity.result;

/**
 * Stand-in for a shrunk string helper: a new builder holding the three parts in order.
 */
public final class d_2 {
    public static StringBuilder j(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
