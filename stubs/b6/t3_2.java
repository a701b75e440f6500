package b6;

import u5.r;

/**
 * Stand-in for the ads SDK's wrapped video options.
 */
public class t3_2 {
    public t3_2(r videoOptions) {}
}
