package q5;

import android.content.Context;

/**
 * Stand-in for the player's default data source factory: keeps the parts it is given.
 */
public final class p {
    public final Context context;
    public final m_2 listener;
    public final r httpFactory;

    public p(Context context, m_2 listener, r httpFactory) {
        this.context = context;
        this.listener = listener;
        this.httpFactory = httpFactory;
    }
}
