/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
