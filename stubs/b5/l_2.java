package b5;

/**
 * Stand-in for the player's media source.
 */
public abstract class l_2 {
    /** Removes an event listener; the stand-in player registers none. */
    public void g(Object listener) {
    }
}
