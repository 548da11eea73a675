/*
 * Runs batched uploads on a Looper. Each message's what is an upload type passed to
 * UploadManager.uploadBatch, except 1000, which marks a pending retry. Callers queue types through
 * schedule, which keeps one delayed message per type and does nothing while a retry is pending. A
 * failed upload queues one retry after mInterval. The retry path uploads type 2, doubles mInterval
 * on each failure up to MAX_INTERVAL, and resets it to DEFAULT_INTERVAL on success. The
 * constructor registers an ActionReceiver whose callbacks run on this handler's thread.
 */
package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final String TAG = null;
    private static final int FIVE_SECONDS = 5000;
    private static final int FIFTEEN_SECONDS = 15000;
    private static final int TWENTY_MINUTES = 1200000;

    private final int MIN_INTERVAL = 1000;
    private final int DEFAULT_INTERVAL = 10000;
    private final int MAX_INTERVAL = 1200000;// 最大20分钟
    /**
     * Current retry delay in milliseconds. Only retryWithBackoff changes it, so it stays between
     * DEFAULT_INTERVAL and MAX_INTERVAL.
     */
    private int mInterval = DEFAULT_INTERVAL;

    private AtomicBoolean mRunning = new AtomicBoolean(false);

    private BroadcastReceiver mReceiver;

    public RetryHandler(Looper looper) {
        super(looper);
        mReceiver = new ActionReceiver(this);
        registerReceiver(AppContext.getContext());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // While the device id is invalid, the network is down or uploads are paused, the message
        // is dropped and not requeued. A dropped retry message ends the backoff chain until a
        // later upload fails again.
        if (!UploadController.isDeviceIdValid() || !UploadController.isConnected()
                || UploadController.isPaused()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 97),
                    Base64DecryptUtils.decrypt(new byte[]{}, 33) + UploadController.isDeviceIdValid()
                    + HexDecryptUtils.decrypt(new byte[]{}, 68) + UploadController.isConnected()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 10) + UploadController.isPaused());
            return;
        }
        if (msg.what == 1000) {
            retryWithBackoff();
            return;
        }
        boolean success = UploadManager.getInstance().uploadBatch(msg.what);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 185),
                HexDecryptUtils.decrypt(new byte[]{}, 80) + success
                + Base64DecryptUtils.decrypt(new byte[]{}, 251) + msg.what);
        if (!success) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 19),
                    Base64DecryptUtils.decrypt(new byte[]{}, 13));
            // Only one retry message is kept at a time. Failures while it is pending neither add
            // another nor restart its delay.
            if (!this.hasMessages(1000)) {
                this.sendEmptyMessageDelayed(1000, mInterval);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 40),
                        HexDecryptUtils.decrypt(new byte[]{}, 20) + mInterval);
            }
        }

    }

    /**
     * While a retry is pending the request is ignored, even when now is true. With now true, any
     * queued message of this type is replaced by one with zero delay. Otherwise an already queued
     * message keeps its original time, and the UploadController interval applies only when nothing
     * is queued.
     */
    public void schedule(int type, boolean now) {
        if (this.hasMessages(1000)) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 57),
                    HexDecryptUtils.decrypt(new byte[]{}, 199) + type);
            return;
        }
        if (now) {
            removeMessages(type);
        }
        if (!this.hasMessages(type)) {
            long intervalMillis = now ? 0L : UploadController.getIntervalMillis(type);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 149),
                    Base64DecryptUtils.decrypt(new byte[]{}, 162) + type
                    + HexDecryptUtils.decrypt(new byte[]{}, 243) + intervalMillis);
            sendDelayedMessage(type, intervalMillis);
        }
    }

    public void startMonitoring() {
        AsyncExecutor.execute(new InitTask(this));
    }

    // 启动指数退避
    private void retryWithBackoff() {
        // Retries upload type 2 whatever type originally failed.
        boolean result = UploadManager.getInstance().uploadBatch(2);
        if (!result) {
            this.removeMessages(1000);
            // 指数退避
            mInterval = mInterval * 2;
            if (mInterval > MAX_INTERVAL) {
                mInterval = MAX_INTERVAL;
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 249),
                    HexDecryptUtils.decrypt(new byte[]{}, 69) + mInterval);
            this.sendEmptyMessageDelayed(1000, mInterval);
        } else {
            mInterval = DEFAULT_INTERVAL;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 214),
                    HexDecryptUtils.decrypt(new byte[]{}, 97));
        }
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 248));
            // Passing this as the scheduler makes the receiver's onReceive run on this handler's
            // Looper thread. A failed registration is only logged and leaves the receiver
            // unregistered.
            context.registerReceiver(mReceiver, iFilter, null, this);
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 6),
                    Base64DecryptUtils.decrypt(new byte[]{}, 199) + e);
        }
    }

    private void sendDelayedMessage(int what, long delayMills) {
        // Clearing first keeps at most one queued message per type, so the new delay replaces any
        // earlier one.
        removeMessages(what);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 70),
                Base64DecryptUtils.decrypt(new byte[]{}, 223) + what
                + Base64DecryptUtils.decrypt(new byte[]{}, 145) + delayMills);
        sendEmptyMessageDelayed(what, delayMills);
    }

    /**
     * Static accessor that hands out this instance's shared mRunning flag.
     */
    public static AtomicBoolean getRunning(RetryHandler retryHandler) {
        return retryHandler.mRunning;
    }
}
