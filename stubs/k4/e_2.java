package k4;

/**
 * Stand-in for the player's extractors factory; the stand-in player extracts nothing.
 */
public final class e_2 {
}
