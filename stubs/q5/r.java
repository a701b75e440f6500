package q5;

/**
 * Stand-in for the player's HTTP data source factory: keeps the user agent and the listener.
 */
public final class r {
    public final String userAgent;
    public final m_2 listener;

    public r(String userAgent, m_2 listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
