/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.list;

import android.app.Activity;

public class ListActivity extends Activity {
}
