package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the future handed out with a completer: it reads its delegate, which only the
 * completer's side sets.
 */
public final class SafeFuture<V> implements Future<V> {
    public final Completer<V> completer;
    public final ResolvableFuture<V> delegate = new ResolvableFuture<>();

    public SafeFuture(Completer<V> completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // This only cancels the delegate; androidx's SafeFuture also fires the completer's
        // cancellation listeners, and it holds the completer weakly.
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
