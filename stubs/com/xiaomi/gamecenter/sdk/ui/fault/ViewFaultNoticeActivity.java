// Stand-in for the game SDK's fault-notice screen.
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;

public class ViewFaultNoticeActivity extends Activity {
}
