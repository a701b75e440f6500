package functions;

/**
 * Stand-in for a two-argument function type.
 */
public interface BinaryFunction<A, B, R> {
    R invoke(A first, B second);
}
