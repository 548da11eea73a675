/*
 * Empty Activity subclass with no behaviour of its own beyond Activity.
 */
package com.vivoauth;

import android.app.Activity;

public class VivoAuthActivity extends Activity {
}
