package admanager;

/**
 * Stand-in for the ads SDK's ad request, from its builder.
 */
public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {}

    public static final class AdRequestBuilder {
    }
}
