package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.xm;

/**
 * Stand-in for the ads SDK's native ad loader, with its two builders: a load never answers.
 */
public final class AdLoader {
    public void a(client.AdRequestWrapper request) {}

    public void loadAd(adclient.AdRequestWrapper request) {}

    public static final class Builder {
        public final Options b = new Options();

        public Builder(Context context, String adUnitId) {}

        public void forNativeAd(nativead.NativeAd.OnNativeAdLoadedListener listener) {}

        public void withAdListener(AdListener listener) {}

        public AdLoader build() {
            return new AdLoader();
        }
    }

    public static final class AdLoaderBuilder {
        public final Options client = new Options();

        public AdLoaderBuilder(Context context, String adUnitId) {}

        public void forNativeAd(nativeads.NativeAd.OnNativeAdLoadedListener listener) {}

        public void withAdListener(AdLoadCallback listener) {}

        public AdLoader build() {
            return new AdLoader();
        }
    }

    /** Where a builder's native ad options go. */
    public static final class Options {
        public void setNativeAdOptions(xm options) throws RemoteException {}
    }
}
