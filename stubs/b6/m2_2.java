package b6;

/**
 * Stand-in for the ads SDK's internal form of an ad request, made from l2_2; the native ad loader
 * takes it.
 */
public final class m2_2 {
    public m2_2(l2_2 builder) {}
}
