package b5;

/**
 * Stand-in for the player's looping media source: keeps the source it repeats.
 */
public final class j_2 extends l_2 {
    public final l_2 source;

    public j_2(l_2 source) {
        this.source = source;
    }
}
