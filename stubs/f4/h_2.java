package f4;

/**
 * Stand-in for the player's load control. The stand-in loads nothing, so a release has nothing to
 * free.
 */
public final class h_2 {
    public void a() {
    }
}
