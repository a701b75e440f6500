package coroutines;

import contexts.ExecutionContext;
import functions.BinaryFunction;
import refs.ValueRef;

/**
 * Stand-in for the fold step that builds a child context: each copyable element is copied, merged
 * with the leftover context's element of the same key, which is then taken out of the leftover.
 */
public final class CopyingFoldFunction implements BinaryFunction<ExecutionContext, ExecutionContext.Element, ExecutionContext> {
    private final ValueRef<Object> leftover;

    public CopyingFoldFunction(ValueRef<Object> leftover) {
        this.leftover = leftover;
    }

    @Override
    public ExecutionContext invoke(ExecutionContext result, ExecutionContext.Element element) {
        if (!(element instanceof ExecutionContext.CopyableElement)) {
            return result.plus(element);
        }
        ExecutionContext rest = (ExecutionContext) leftover.value;
        ExecutionContext.Element added = rest.get(element.key);
        if (added != null) {
            leftover.value = rest.minusKey(element.key);
        }
        // With no leftover element of that key, this stub still copies, passing null; kotlinx
        // copies then only for a new coroutine.
        return result.plus(((ExecutionContext.CopyableElement) element).copyForChild(added));
    }
}
