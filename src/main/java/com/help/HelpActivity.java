/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.help;

import android.app.Activity;

public class HelpActivity extends Activity {
}
