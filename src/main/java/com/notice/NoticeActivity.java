/*
 * An Android activity that adds nothing to the Activity it extends.
 */
package com.notice;

import android.app.Activity;

public class NoticeActivity extends Activity {
}
