package deferredfuture;

import coroutines.AsyncCoroutine;
import futures.Completer;

/**
 * Stand-in for the completion handler that passes a deferred's value or failure to a completer's
 * future.
 */
public final class CompletionForwarder implements Runnable {
    private final Completer<?> completer;
    private final AsyncCoroutine<?> deferred;

    public CompletionForwarder(Completer<?> completer, AsyncCoroutine<?> deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public void run() {
        completer.future.delegate.set(deferred.getResult());
    }
}
