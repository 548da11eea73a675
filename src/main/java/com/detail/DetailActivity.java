package com.detail;

import android.app.Activity;

/**
 * Activity with no behaviour beyond what Activity itself provides.
 */
public class DetailActivity extends Activity {
}
