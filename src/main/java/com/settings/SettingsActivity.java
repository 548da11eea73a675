/*
 * An Activity subclass that adds nothing to Activity's own behaviour.
 */
package com.settings;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
