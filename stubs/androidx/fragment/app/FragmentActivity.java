// Stand-in for androidx.fragment's FragmentActivity (AAR only): a plain platform Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
