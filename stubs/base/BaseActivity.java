package base;

import g.h_2;

/**
 * Stand-in for the screens' shared base class, an AppCompatActivity (g.h_2) adding nothing the
 * screens call.
 */
public class BaseActivity extends h_2 {
}
