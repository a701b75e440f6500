package z5;

/**
 * Stand-in for the ads SDK's listener told when it has started (never, here).
 */
public interface b_2 {
    void a();
}
