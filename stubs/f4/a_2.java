package f4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the player's audio-becoming-noisy watch: holds the context and the receiver; c
 * tells whether the receiver is registered, which the stand-in never does.
 */
public final class a_2 {
    public final Context a;
    public final a_3 b = new a_3();
    public boolean c;

    public a_2(Context context) {
        a = context.getApplicationContext();
    }

    /** The receiver; never registered, so it never hears anything. */
    public static final class a_3 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
