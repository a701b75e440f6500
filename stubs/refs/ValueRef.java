package refs;

/**
 * Stand-in for a mutable reference that a function can replace the value of.
 */
public final class ValueRef<T> {
    public T value;
}
