package g;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the shrunk name of AppCompatActivity: C() hands out the support action bar as a_2,
 * or null when the theme gives none.
 */
public class h_2 extends AppCompatActivity {

    public a_2 C() {
        return getSupportActionBar() == null ? null : new a_2(getSupportActionBar());
    }
}
