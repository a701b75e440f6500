package u5;

import java.util.List;

/**
 * Stand-in for the ads SDK's request configuration, naming test devices.
 */
public class n_2 {
    public n_2(List<String> testDeviceIds) {}
}
