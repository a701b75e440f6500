package ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's banner size.
 */
public final class AdSize {
    public static AdSize forWidth(Context context, int widthDp) {
        return new AdSize();
    }
}
