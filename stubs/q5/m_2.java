package q5;

/**
 * Stand-in for the player's bandwidth meter; the stand-in player transfers nothing.
 */
public final class m_2 {
    /** Removes an event listener; none is ever added. */
    public void f(Object listener) {
    }
}
