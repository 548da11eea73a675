package com.chromeweb;

import android.app.Activity;

/**
 * Activity with no behaviour beyond what Activity itself provides.
 */
public class ChromeWebActivity extends Activity {
}
