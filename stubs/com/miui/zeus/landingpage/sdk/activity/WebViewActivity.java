// Stand-in for the landing-page SDK's in-app web page screen.
package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
