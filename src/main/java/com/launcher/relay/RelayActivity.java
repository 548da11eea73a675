/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.launcher.relay;

import android.app.Activity;

public class RelayActivity extends Activity {
}
