/*
 * Runs event uploads on a dedicated background looper as a process-wide singleton. The first
 * getInstance call starts a HandlerThread, builds an UploadHandler on its looper, and registers a
 * broadcast receiver on the application context. requestUpload posts message 0 after a delay taken
 * from UploadController. Any handled message other than MSG_UPLOAD calls
 * UploadHelper.uploadCachedEvents on the handler thread. A MSG_UPLOAD message instead checks the
 * network and, if it is available, posts message 0 one second later.
 */
package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class UploadScheduler {
    private static final String TAG = null;

    // message id that triggers a network check before uploading
    private static final int MSG_UPLOAD = 10;

    private static volatile UploadScheduler sInstance = null;

    private UploadHandler mHandler;
    /**
     * The receiver is built at field initialisation, but it is registered only at the end of the
     * constructor, after mHandler exists.
     */
    private BroadcastReceiver mReceiver = new UploadReceiver(this);

    private UploadScheduler() {
        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 245));
        thread.start();

        mHandler = new UploadHandler(thread.getLooper());

        registerUploadReceiver(AppContext.getInstance());
    }

    /**
     * Static accessor that exposes the scheduler's handler.
     */
    public static UploadHandler getHandler(UploadScheduler scheduler) {
        return scheduler.mHandler;
    }

    public void requestUpload() {
        mHandler.schedule(0);
    }

    public static UploadScheduler getInstance() {
        // The unlocked first check avoids synchronising once the instance exists. The second
        // check, inside the lock, stops two racing threads from each building a scheduler and its
        // thread. volatile makes the fully built instance visible to other threads.
        if (sInstance == null) {
            synchronized (UploadScheduler.class) {
                if (sInstance == null) {
                    sInstance = new UploadScheduler();
                }
            }
        }
        return sInstance;
    }

    private void registerUploadReceiver(Context context) {
        // Without a context no receiver is registered, but requestUpload still works through the
        // handler.
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 177));
            context.registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 129),
                    Base64DecryptUtils.decrypt(new byte[]{}, 186) + e);
        }
    }

    public static final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        /**
         * Schedules the given message unless one is already pending.
         */
        public void schedule(int interval) {
            // The argument serves both as the message what and as the key passed to
            // getIntervalMillis. For example, schedule(0) while a message 0 is pending only logs,
            // so repeated requestUpload calls coalesce into one upload.
            if (!hasMessages(interval)) {
                long actualInterval = UploadController.getIntervalMillis(interval);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 208),
                        Base64DecryptUtils.decrypt(new byte[]{}, 38) + interval
                        + HexDecryptUtils.decrypt(new byte[]{}, 183) + actualInterval);
                sendDelayed(interval, actualInterval);
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 128),
                        HexDecryptUtils.decrypt(new byte[]{}, 47) + interval);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 137),
                    HexDecryptUtils.decrypt(new byte[]{}, 201) + msg.what);
            if (msg.what == MSG_UPLOAD) {
                boolean isAvailable = NetworkUtils.isNetworkAvailable();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 126),
                        Base64DecryptUtils.decrypt(new byte[]{}, 83) + isAvailable);
                if (isAvailable) {
                    // With a connection, message 0 is posted after 1000 ms through sendDelayed,
                    // which drops any pending message 0 first; without one, nothing is posted.
                    sendDelayed(0, 1000L);
                }
            } else {
                UploadHelper.uploadCachedEvents();
            }
        }

        public void cancelAll() {
            // A null token removes every pending callback and message on this handler, whatever
            // its what value.
            removeCallbacksAndMessages(null);
        }

        private void sendDelayed(int what, long delayMillis) {
            // Removing first keeps at most one pending message per what, and the newer delay
            // replaces the older one.
            removeMessages(what);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 120),
                    HexDecryptUtils.decrypt(new byte[]{}, 143) + what
                    + Base64DecryptUtils.decrypt(new byte[]{}, 134) + delayMillis);
            sendEmptyMessageDelayed(what, delayMillis);
        }
    }
}
