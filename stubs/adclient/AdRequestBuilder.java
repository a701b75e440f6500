/*
 * Holds only a set of test device ids and builds nothing.
 */
package adclient;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ads SDK's ad request builder: testDevices holds test device ids.
 */
public final class AdRequestBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
