package u5;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.xm;

import b6.m2_2;

/**
 * Stand-in for the ads SDK's native ad loader: a load never answers.
 */
public final class d_2 {
    public void a(m2_2 request) {}

    /** Builds the loader. */
    public static final class a_2 {
        public final Options b = new Options();

        public a_2(Context context, String adUnitId) {}

        public void b(i6.b_2.c_2 listener) {}

        public void c(c_2 listener) {}

        public d_2 a() {
            return new d_2();
        }
    }

    /** Where the builder's native ad options go. */
    public static final class Options {
        public void p4(xm options) throws RemoteException {}
    }
}
