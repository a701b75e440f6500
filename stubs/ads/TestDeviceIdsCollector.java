package ads;

import java.util.List;

/**
 * Stand-in for the ads SDK's request configuration under another name.
 */
public final class TestDeviceIdsCollector extends u5.n_2 {
    public TestDeviceIdsCollector(List<String> testDeviceIds) {
        super(testDeviceIds);
    }
}
