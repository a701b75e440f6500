/*
 * Waiters block on a latch here and there are no listeners, so complete only releases that latch,
 * whereas the androidx class's complete also runs listeners and afterDone.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for a settable future: its outcome, a value or a Failure, is set once by
 * compare-and-set, then complete wakes the waiters.
 */
public final class ResolvableFuture<V> implements Future<V> {
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    private static final Object NULL = new Object();

    final AtomicReference<Object> value = new AtomicReference<>();
    private final CountDownLatch done = new CountDownLatch(1);

    /** Sets the outcome unless one is set; false when one was. */
    public boolean set(Object outcome) {
        // This set takes any Object, so a Failure passed in becomes a failed outcome; the androidx
        // class's set stores its argument as the value.
        if (!ATOMIC_HELPER.casValue(this, null, outcome == null ? NULL : outcome)) {
            return false;
        }
        complete(this);
        return true;
    }

    public static void complete(ResolvableFuture<?> future) {
        future.done.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored here, while the androidx class calls interruptTask when
        // it is true.
        return set(new Failure(new CancellationException()));
    }

    @Override
    public boolean isCancelled() {
        Object outcome = value.get();
        return outcome instanceof Failure && ((Failure) outcome).exception instanceof CancellationException;
    }

    @Override
    public boolean isDone() {
        return value.get() != null;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        done.await();
        return outcome();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return outcome();
    }

    @SuppressWarnings("unchecked")
    private V outcome() throws ExecutionException {
        Object outcome = value.get();
        if (outcome instanceof Failure) {
            Throwable exception = ((Failure) outcome).exception;
            if (exception instanceof CancellationException) {
                throw (CancellationException) exception;
            }
            throw new ExecutionException(exception);
        }
        return outcome == NULL ? null : (V) outcome;
    }

    /** A failed outcome. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** Sets a future's outcome by compare-and-set. */
    public static final class AtomicHelper {
        public boolean casValue(ResolvableFuture<?> future, Object expect, Object update) {
            return future.value.compareAndSet(expect, update);
        }
    }
}
