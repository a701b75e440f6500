package u5;

/**
 * Stand-in for the ads SDK's video options, from its builder.
 */
public class r {
    public r(a_2 builder) {}

    /** a: start muted. */
    public static class a_2 {
        public boolean a;
    }
}
