package scopes;

import contexts.ExecutionContext;

/**
 * Stand-in for a coroutine scope: something that holds a context.
 */
public interface ContextScope {
    ExecutionContext getCoroutineContext();
}
