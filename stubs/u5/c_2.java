package u5;

import ads.LoadAdError;

/**
 * Stand-in for the ads SDK's ad listener: told when a load fails (never, here).
 */
public abstract class c_2 {
    public abstract void b(LoadAdError error);
}
