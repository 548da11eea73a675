/*
 * Empty Activity subclass with no behaviour of its own beyond Activity.
 */
package com.shop;

import android.app.Activity;

public class ShopActivity extends Activity {
}
