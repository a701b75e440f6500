package contexts;

import java.util.Collections;

/**
 * Stand-in for the empty coroutine context.
 */
public final class EmptyExecutionContext extends ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
        super(Collections.emptyMap());
    }
}
