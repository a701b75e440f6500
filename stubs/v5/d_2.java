package v5;

import ads.LoadAdError;

/**
 * Stand-in for the ads SDK's full-screen ad load callback: d() gets the loaded ad, c() the error.
 */
public abstract class d_2 {
    public abstract void d(Object ad);

    public abstract void c(LoadAdError error);
}
