/*
 * Empty Activity subclass with no behaviour of its own beyond Activity.
 */
package com.webview;

import android.app.Activity;

public class WebViewActivity2 extends Activity {
}
