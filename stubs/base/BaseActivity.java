package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the screens' shared base class, an AppCompatActivity adding nothing the
 * screens call.
 */
public class BaseActivity extends AppCompatActivity {
}
