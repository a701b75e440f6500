package g;

import androidx.appcompat.app.ActionBar;

/**
 * Stand-in for the shrunk name of the support ActionBar, with the four calls the screens make.
 */
public final class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public CharSequence b() {
        return bar.getTitle();
    }

    public void c(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void d(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void e(CharSequence title) {
        bar.setTitle(title);
    }
}
