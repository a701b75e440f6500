package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.xm;

import adclient.AdRequestWrapper;
import nativead.NativeAd;

/**
 * Stand-in for the ads SDK's native ad loader, with its builder: a load never answers.
 */
public final class AdLoader {
    public void loadAd(AdRequestWrapper request) {}

    public static final class Builder {
        public final Options client = new Options();

        public Builder(Context context, String adUnitId) {}

        public void forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {}

        public void withAdListener(AdListener listener) {}

        public AdLoader build() {
            return new AdLoader();
        }
    }

    /** Where a builder's native ad options go. */
    public static final class Options {
        public void setNativeAdOptions(xm options) throws RemoteException {}
    }
}
