package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the ads SDK's request configuration, naming test devices.
 */
public class RequestConfiguration {
    public RequestConfiguration(List<String> testDeviceIds) {}
}
