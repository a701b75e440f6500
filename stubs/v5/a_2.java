package v5;

/**
 * Stand-in for the ads SDK's ad request for banners, from its builder a_3.
 */
public final class a_2 {
    public a_2(a_3 builder) {}

    public static final class a_3 {
    }
}
