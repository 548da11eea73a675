package com.account;

import android.app.Activity;

/**
 * Activity with no behaviour beyond what Activity itself provides.
 */
public class LoginActivity extends Activity {
}
