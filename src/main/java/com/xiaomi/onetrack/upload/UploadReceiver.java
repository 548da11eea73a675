/*
 * Turns each received broadcast into message 10 on the scheduler's handler. Any pending copy is
 * removed first, so a burst of broadcasts leaves only one queued.
 */
package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadReceiver extends BroadcastReceiver {
    public final UploadScheduler scheduler;

    public UploadReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UploadScheduler.UploadHandler handler = UploadScheduler.getHandler(scheduler);
        handler.removeMessages(10);
        handler.sendEmptyMessage(10);
    }
}
