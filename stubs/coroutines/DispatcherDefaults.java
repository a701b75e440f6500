package coroutines;

import contexts.Interceptor;

import java.util.concurrent.ForkJoinPool;

/**
 * Stand-in for the default dispatcher: runs work on the shared pool of background threads.
 */
public final class DispatcherDefaults {
    /**
     * Uses ForkJoinPool's common pool, not kotlinx's own scheduler.
     */
    public static final Interceptor DEFAULT = new Interceptor(ForkJoinPool.commonPool());
}
