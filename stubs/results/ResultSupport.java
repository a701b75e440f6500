package results;

import coroutines.Continuation;
import futures.ResolvableFuture;

/**
 * Stand-in for the result helpers of coroutines: a failed result and a resume.
 */
public final class ResultSupport {
    public static Object createFailure(Throwable exception) {
        // Kotlin wraps failures in Result.Failure; this stub uses ResolvableFuture.Failure.
        return new ResolvableFuture.Failure(exception);
    }

    /** Resumes continuation with value; cancellation is not modelled, so onCancellation never runs. */
    public static void resumeCancellable(Continuation continuation, Object value, Runnable onCancellation) {
        continuation.resumeWith(value);
    }
}
