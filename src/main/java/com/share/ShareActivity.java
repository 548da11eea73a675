/*
 * Empty Activity subclass with no behaviour of its own beyond Activity.
 */
package com.share;

import android.app.Activity;

public class ShareActivity extends Activity {
}
