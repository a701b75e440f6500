package coroutines;

import contexts.ExecutionContext;
import functions.BinaryFunction;

/**
 * Stand-in for the fold step that rebuilds a context with each copyable element copied.
 */
public enum NestedCopyFunction implements BinaryFunction<ExecutionContext, ExecutionContext.Element, ExecutionContext> {
    INSTANCE;

    @Override
    public ExecutionContext invoke(ExecutionContext result, ExecutionContext.Element element) {
        return result.plus(element instanceof ExecutionContext.CopyableElement
                ? ((ExecutionContext.CopyableElement) element).copyForChild(null) : element);
    }
}
