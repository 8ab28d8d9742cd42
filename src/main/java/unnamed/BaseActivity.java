package unnamed;

import android.app.Activity;

/**
 * The base of the app's screens. It adds nothing to the framework's Activity.
 */
public class BaseActivity extends Activity {
}
