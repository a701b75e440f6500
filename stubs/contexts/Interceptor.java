package contexts;

import java.util.concurrent.Executor;

/**
 * Stand-in for a continuation interceptor: the context element whose executor runs resumed work.
 */
public class Interceptor extends ExecutionContext.Element {
    public final Executor executor;

    public Interceptor(Executor executor) {
        super(Key.INSTANCE);
        this.executor = executor;
    }

    /** The key every interceptor shares, so a context holds at most one. */
    public enum Key {
        INSTANCE
    }
}
