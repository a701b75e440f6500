package contexts;

import functions.BinaryFunction;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a coroutine context: an immutable set of elements, at most one per key, kept in
 * the order they were added.
 */
public class ExecutionContext {
    final Map<Object, Element> elements;

    ExecutionContext(Map<Object, Element> elements) {
        this.elements = elements;
    }

    /** Runs operation over the elements in order, starting from initial. */
    public <R> R fold(R initial, BinaryFunction<R, Element, R> operation) {
        for (Element element : elements.values()) {
            initial = operation.invoke(initial, element);
        }
        return initial;
    }

    public Element get(Object key) {
        return elements.get(key);
    }

    /** This context with other's elements added; on a shared key other's element wins. */
    public ExecutionContext plus(ExecutionContext other) {
        if (other.elements.isEmpty()) {
            return this;
        }
        if (elements.isEmpty()) {
            return other;
        }
        // Here a replaced element keeps its old place and nothing is reordered, while Kotlin's
        // plus puts a replaced element last and always keeps the ContinuationInterceptor at the
        // end, which changes the order fold sees.
        Map<Object, Element> sum = new LinkedHashMap<>(elements);
        sum.putAll(other.elements);
        return new ExecutionContext(sum);
    }

    public ExecutionContext minusKey(Object key) {
        Map<Object, Element> rest = new LinkedHashMap<>(elements);
        rest.remove(key);
        return new ExecutionContext(rest);
    }

    /** One element, itself a context holding only itself. */
    public static class Element extends ExecutionContext {
        public final Object key;

        public Element(Object key) {
            super(new HashMap<>(1));
            this.key = key;
            elements.put(key, this);
        }
    }

    /** An element that a child context gets a copy of rather than the element itself. */
    public abstract static class CopyableElement extends Element {
        protected CopyableElement(Object key) {
            super(key);
        }

        /** The copy for a child; added is the element of the same key being added, or null. */
        public abstract Element copyForChild(Element added);
    }
}
