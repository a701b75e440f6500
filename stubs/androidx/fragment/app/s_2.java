package androidx.fragment.app;

/**
 * Stand-in for the ads SDK's full-screen ad callbacks, whose shrunk name lands in this package:
 * told when the ad shows, closes or fails to show (never, here).
 */
public abstract class s_2 {
    public abstract void e();

    public abstract void f();

    public abstract void g();
}
