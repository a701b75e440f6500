package adclient;

/**
 * Stand-in for the ads SDK's ad request in the form the native ad loader takes, made from its
 * builder.
 */
public final class AdRequestWrapper {
    /**
     * The constructor ignores its builder and keeps nothing.
     */
    public AdRequestWrapper(AdRequestBuilder builder) {}
}
