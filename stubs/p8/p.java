package p8;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for a text field's drop-down end icon helper: h is the drop-down field, m whether its
 * popup was showing, and t() sets whether the end icon shows as checked.
 */
public class p {
    public final AutoCompleteTextView h;
    public boolean m;
    public boolean checked;

    public p(AutoCompleteTextView h) {
        this.h = h;
    }

    public void t(boolean checked) {
        this.checked = checked;
    }
}
