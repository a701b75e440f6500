package options;

/**
 * Stand-in for the options a transcoder is given; the transcoding here reads none.
 */
public final class Options {
}
