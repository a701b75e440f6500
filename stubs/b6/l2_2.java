package b6;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ads SDK's internal ad request data, which its ad request builder fills: d holds
 * test device ids.
 */
public final class l2_2 {
    public final Set<String> d = new HashSet<>();
}
