package initialization;

/**
 * Stand-in for the ads SDK's listener told when it has started, under another package.
 */
public interface AdsInitCallback extends adinit.AdsInitCallback {
}
