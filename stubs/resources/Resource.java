package resources;

/**
 * Stand-in for a loaded resource: a holder of one value.
 */
public interface Resource<T> {
    T get();
}
