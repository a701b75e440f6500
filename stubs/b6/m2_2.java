package b6;

/**
 * Stand-in for the ads SDK's ad request, from its builder.
 */
public final class m2_2 {
    public m2_2(l2_2 builder) {}
}
