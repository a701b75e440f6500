package deferredfuture;

/**
 * Stand-in for the resolver type whose class tags a completer until its handler is attached.
 */
public interface FutureResolver {
}
