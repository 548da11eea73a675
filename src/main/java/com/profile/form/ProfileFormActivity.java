/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.profile.form;

import android.app.Activity;

public class ProfileFormActivity extends Activity {
}
