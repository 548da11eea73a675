/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.photo;

import android.app.Activity;

public class PhotoActivity extends Activity {
}
