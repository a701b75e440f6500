package n5;

/**
 * Stand-in for the player's track selector: keeps the selection factory it is given.
 */
public final class c_2 {
    public final a_2.c_2 factory;

    public c_2(a_2.c_2 factory) {
        this.factory = factory;
    }
}
