package futures;

/**
 * Stand-in for the completer of a SafeFuture: the future it sets and a tag naming its source.
 */
public final class Completer<V> {
    public SafeFuture<V> future;
    public Object tag;
}
