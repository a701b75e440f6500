/*
 * Hook that the adapters and click listeners call, when one is set, after a selection or folder
 * change.
 */
package app.joiner;

public interface Callback<T> {
    void onComplete();
}
