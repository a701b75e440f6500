package adinit;

/**
 * Stand-in for the ads SDK's listener told when it has started (never, here), under the two
 * method names its users give it.
 */
public interface AdsInitCallback {
    default void onInitComplete() {}

    default void onInitializationComplete() {}
}
