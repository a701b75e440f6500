package f4;

import android.content.Context;

import n5.c_2;

/**
 * Stand-in for the player factory: a() builds a player from the parts it is given.
 */
public final class l_2 {
    public static n0_2 a(Context context, j_2 renderersFactory, c_2 trackSelector, h_2 loadControl) {
        return new n0_2(context, renderersFactory, trackSelector, loadControl);
    }
}
