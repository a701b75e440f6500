package f4;

import java.util.Collections;
import java.util.HashSet;

/**
 * Stand-in for the player library's info: a holds the registered module names, b the same names
 * joined for log lines.
 */
public final class w_2 {
    public static final HashSet<String> a = new HashSet<>(Collections.singleton("core"));
    public static String b = "core";
}
