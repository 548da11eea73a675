// Stand-in for the game SDK's crash-notice screen.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class ForceInterceptActivity extends Activity {
}
