/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.home;

import android.app.Activity;

public class HomeActivity extends Activity {
}
