package ads;

/**
 * Stand-in for the ads SDK's ad listener under another name: told when a load fails (never, here).
 */
public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);
}
