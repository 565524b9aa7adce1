// Stand-in for android.support.v4.app.FragmentActivity (support-v4). It exists only because Glide
// 3.8.0 tests "instanceof FragmentActivity"; AppCompatActivity does not extend it, so Glide takes
// its android.app.Activity path.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
