package ads;

/**
 * Stand-in for the ads SDK's ad listener: told when a load fails (never, here).
 */
public abstract class AdListener {
    public abstract void onAdFailedToLoad(LoadAdError error);
}
