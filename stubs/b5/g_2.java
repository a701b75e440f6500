package b5;

import android.net.Uri;
import android.os.Handler;

import k4.e_2;
import q5.p;

/**
 * Stand-in for the player's media source of one file: keeps the uri and the parts it is given.
 */
public final class g_2 extends l_2 {
    public final Uri uri;
    public final p dataSourceFactory;
    public final e_2 extractorsFactory;
    public final Handler eventHandler;

    public g_2(Uri uri, p dataSourceFactory, e_2 extractorsFactory, Handler eventHandler) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
    }
}
