package com.chat;

import android.app.Activity;

/**
 * Activity with no behaviour beyond what Activity itself provides.
 */
public class ChatActivity extends Activity {
}
