/*
 * An Activity subclass that adds nothing to Activity's own behaviour.
 */
package com.search;

import android.app.Activity;

public class SearchActivity extends Activity {
}
