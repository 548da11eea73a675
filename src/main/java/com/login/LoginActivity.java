/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.login;

import android.app.Activity;

public class LoginActivity extends Activity {
}
