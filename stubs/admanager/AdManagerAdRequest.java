package admanager;

/**
 * Stand-in for the ads SDK's ad manager request, from its builder.
 */
public final class AdManagerAdRequest {
    public AdManagerAdRequest(Builder builder) {}

    public static final class Builder {
    }
}
