package adclient;

/**
 * Stand-in for the ads SDK's ad request, from its builder.
 */
public final class AdRequestWrapper {
    public AdRequestWrapper(AdRequestBuilder builder) {}
}
