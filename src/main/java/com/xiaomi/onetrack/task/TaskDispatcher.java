/*
 * Broadcast receiver that wraps each received intent in an IntentActionTask and hands it to
 * TaskThread rather than handling it in onReceive.
 */
package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TaskDispatcher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskThread.post(new IntentActionTask(this, intent));
    }
}
