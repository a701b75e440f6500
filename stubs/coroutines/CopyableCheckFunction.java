package coroutines;

import contexts.ExecutionContext;
import functions.BinaryFunction;

/**
 * Stand-in for the fold step that tells whether any element of a context is copyable.
 */
public enum CopyableCheckFunction implements BinaryFunction<Boolean, ExecutionContext.Element, Boolean> {
    INSTANCE;

    @Override
    public Boolean invoke(Boolean found, ExecutionContext.Element element) {
        return found || element instanceof ExecutionContext.CopyableElement;
    }
}
