package v5;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.s_2;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ads SDK's loaded full-screen ad. None is ever made, as no ad loads.
 */
public abstract class c_2 {
    /** Loads an ad; it never answers. */
    public static void b(Context context, String adUnitId, AdRequest request, d_2 callback) {}

    /** Sets the callbacks told when the ad shows or closes. */
    public abstract void c(s_2 callbacks);

    /** Shows the ad. */
    public abstract void e(Activity activity);
}
