/*
 * Broadcast receiver that ignores the intent's content and, for each broadcast, posts one
 * SchedulerRunnable built with this receiver to the retry handler.
 */
package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    public final RetryHandler handler;

    public ActionReceiver(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.post(new SchedulerRunnable(this));
    }
}
