/*
 * Accumulates time in whole seconds on DeviceInfo's elapsed-realtime clock, from the mark set by
 * markStart until each flushDuration. Each flush adds to defaultValue and adView, to client only
 * when the stored day matches today, and to TAG only when a stored timestamp is within 24 hours.
 * adView, client and TAG are written to PrefsStore as they change.
 */
package app.analytics.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.sdk.common.storage.PrefsStore;

/**
 * Usage duration counter.
 */
public class EventReporter {

    public long adView;
    public long defaultValue;
    public long client;
    public long adInfo;
    public long TAG;

    public void flushDuration() {
        // adInfo is the start mark in milliseconds; zero means markStart has not run, so nothing
        // is counted.
        if (this.adInfo > 0L) {
            // Integer division truncates: a mark at 10000 ms and a clock at 13500 ms give 3
            // seconds.
            long elapsedSeconds = (DeviceInfo.getElapsedRealtime() - this.adInfo) / 1000L;
            if (elapsedSeconds > 0L) {
                this.defaultValue += elapsedSeconds;
                this.adView += elapsedSeconds;
                PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 223), this.adView);
                if (this.isSameDay()) {
                    this.client += elapsedSeconds;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 26), this.client);
                }

                if (this.isWithinDay()) {
                    this.TAG += elapsedSeconds;
                    PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 138), this.TAG);
                }
            }

            // The mark is reset even when zero seconds were added, so a remainder under one second
            // is not carried over.
            this.adInfo = DeviceInfo.getElapsedRealtime();
        }
    }

    public void onPause() {
        this.flushDuration();
    }

    public boolean isSameDay() {
        String savedDay = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 26), "");
        String today = this.formatNow();
        return savedDay.equals(today);
    }

    public boolean isWithinDay() {
        long elapsed = System.currentTimeMillis()
                - PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 249), 0L);
        // Accepts 1 to 86400000 ms (24 hours); a missing stored value reads as 0, so elapsed is
        // huge and the result is false.
        return elapsed > 0L && elapsed <= 86400000L;
    }

    public final String formatNow() {
        SimpleDateFormat format = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[0], 158), Locale.CHINA);
        return format.format(new Date(System.currentTimeMillis()));
    }

    public void markStart() {
        this.adInfo = DeviceInfo.getElapsedRealtime();
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
