package v5;

import android.content.Context;
import android.widget.FrameLayout;

import u5.f_2;

/**
 * Stand-in for the ads SDK's banner view: an empty frame, as a load never answers.
 */
public class b_2 extends FrameLayout {
    public b_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSizes(f_2 size) {}

    /** Loads an ad. */
    public void e(a_2 request) {}

    /** Destroys the banner. */
    public void a() {}

    /** Pauses the banner. */
    public void c() {}

    /** Resumes the banner. */
    public void d() {}
}
