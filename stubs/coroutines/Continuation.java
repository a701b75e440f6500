package coroutines;

import contexts.ExecutionContext;

/**
 * Stand-in for a continuation: resumed once with a value or a failure.
 */
public interface Continuation {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
