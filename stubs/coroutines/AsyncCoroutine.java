package coroutines;

import contexts.ExecutionContext;
import scopes.ContextScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a deferred coroutine: resumed once with its block's value or a failure, it then
 * runs its completion handlers.
 */
public final class AsyncCoroutine<T> implements Continuation, ContextScope {
    private final ExecutionContext context;
    private final List<Runnable> handlers = new ArrayList<>();
    private boolean done;
    private Object result;

    /** Lazy start is not modelled: the coroutine is active from the start. */
    public AsyncCoroutine(ExecutionContext context, boolean active) {
        this.context = context;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    @Override
    public ExecutionContext getCoroutineContext() {
        return context;
    }

    /** Runs handler once the coroutine is done, at once when it already is. */
    public void invokeOnCompletion(Runnable handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        handler.run();
    }

    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Already resumed");
            }
            done = true;
            this.result = result;
        }
        // Handlers run on the resuming thread, and a handler that throws stops the rest and
        // reaches the caller of resumeWith; kotlinx catches and reports handler failures.
        for (Runnable handler : handlers) {
            handler.run();
        }
    }

    /** The value, or the ResolvableFuture.Failure it ended with; null while not done. */
    public synchronized Object getResult() {
        return result;
    }
}
