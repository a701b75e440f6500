package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.xm;

import b6.m2_2;
import nativead.NativeAd;

/**
 * Stand-in for the ads SDK's native ad loader, with its builder: a load never answers.
 */
public final class AdLoader {
    /** Loads an ad, given the request in the form the SDK keeps inside it. */
    public void a(m2_2 request) {}

    public static final class Builder {
        public final Options b = new Options();

        public Builder(Context context, String adUnitId) {}

        public void forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {}

        public void withAdListener(AdListener listener) {}

        public AdLoader build() {
            return new AdLoader();
        }
    }

    /** Where a builder's native ad options go: setNativeAdOptions, also under its shrunk name p4. */
    public static final class Options {
        public void p4(xm options) throws RemoteException {}

        public void setNativeAdOptions(xm options) throws RemoteException {}
    }
}
