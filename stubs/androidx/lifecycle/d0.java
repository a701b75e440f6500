package androidx.lifecycle;

import coroutines.Continuation;
import contexts.ExecutionContext;
import contexts.Interceptor;
import functions.BinaryFunction;
import results.ResultSupport;

/**
 * Stand-in for the shrunk coroutine start helpers: d makes a block's first continuation, f routes
 * a continuation through its context's interceptor.
 */
public final class d0 {
    /** A continuation that, when resumed, runs block with receiver and resumes completion with its outcome. */
    @SuppressWarnings("unchecked")
    public static Continuation d(Object receiver, Continuation completion, BinaryFunction<?, ?, ?> block) {
        return new Continuation() {
            @Override
            public ExecutionContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                Object outcome;
                try {
                    // Unlike Kotlin's coroutine start, the block's return goes straight to
                    // completion, even when it is the suspension marker that means completion will
                    // be resumed later.
                    outcome = ((BinaryFunction<Object, Object, Object>) block).invoke(receiver, completion);
                } catch (Throwable e) {
                    outcome = ResultSupport.createFailure(e);
                }
                completion.resumeWith(outcome);
            }
        };
    }

    /** The continuation resumed on its interceptor's executor, or itself when there is none. */
    public static Continuation f(Continuation continuation) {
        Interceptor interceptor = (Interceptor) continuation.getContext().get(Interceptor.Key.INSTANCE);
        if (interceptor == null) {
            return continuation;
        }
        return new Continuation() {
            @Override
            public ExecutionContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // Kotlin asks the interceptor's interceptContinuation for the wrapper, while this
                // stub posts each resume to the interceptor's executor field.
                interceptor.executor.execute(() -> continuation.resumeWith(result));
            }
        };
    }
}
