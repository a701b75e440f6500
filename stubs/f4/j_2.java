package f4;

import android.content.Context;

/**
 * Stand-in for the player's renderers factory: keeps the context it is given.
 */
public final class j_2 {
    public final Context context;

    public j_2(Context context) {
        this.context = context;
    }
}
