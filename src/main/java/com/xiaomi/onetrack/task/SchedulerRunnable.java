/*
 * Takes an ActionReceiver and starts monitoring on its handler. Then, if the network is available,
 * it queues upload types 0, 1 and 2 after the intervals configured in UploadController.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class SchedulerRunnable implements Runnable {

    public final ActionReceiver receiver;

    public SchedulerRunnable(ActionReceiver actionReceiver) {
        this.receiver = actionReceiver;
    }

    @Override
    public void run() {
        receiver.handler.startMonitoring();

        try {
            boolean isNetAvailable = NetworkUtils.isNetworkAvailable();
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{-34, -82, -62, -83, -52, -88, -4, -107, -8, -99, -17}, 139),
                    Base64DecryptUtils.decrypt(new byte[]{}, 21) + isNetAvailable);
            if (isNetAvailable) {
                // These are sent directly rather than through schedule, so they are queued even
                // while a retry is pending. A type that is already queued keeps its existing
                // delay.
                for (int type: new int[]{0, 1, 2}) {
                    int interval = UploadController.getIntervalMillis(type);
                    if (!receiver.handler.hasMessages(type)) {
                        receiver.handler.sendEmptyMessageDelayed(type, interval);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while checking the network or queueing is logged and swallowed, and the
            // monitoring started above stays in place.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 106),
                    HexDecryptUtils.decrypt(new byte[]{}, 66) + e);
        }
    }
}
