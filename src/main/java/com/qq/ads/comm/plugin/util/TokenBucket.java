/*
 * Rate limiter that refills at capacity tokens per minute and spends one token per allowed call.
 * Time is measured with elapsedRealtime, so wall-clock changes do not affect the refill.
 * isRateLimited reads and writes the public fields without synchronization.
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class TokenBucket {

    public final int capacity;

    public double tokens;

    public long lastTimeMillis = -1L;

    public TokenBucket(int capacity) {
        this.capacity = capacity;
        this.tokens = capacity;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public boolean isRateLimited() {
        long tLastTimeMillis = lastTimeMillis;
        final long currentTimeMillis = SystemClock.elapsedRealtime();

        // The first call is always allowed and consumes no token; it only records the start time.
        if (tLastTimeMillis == -1) {
            this.lastTimeMillis = currentTimeMillis;
            return false;
        }

        this.lastTimeMillis = currentTimeMillis;
        // Example: with capacity 60, 500 ms adds 0.5 tokens. Starting from 0.7, the total becomes
        // 1.2, so the call is allowed and leaves 0.2.
        final double tokensGenerated = (currentTimeMillis - tLastTimeMillis) * (this.capacity / 60000d);

        LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 55) + this.tokens + HexDecryptUtils.decrypt(new byte[]{}, 225) + tokensGenerated);

        this.tokens += tokensGenerated;

        // The cap keeps a long idle gap from allowing a burst larger than capacity.
        if (this.tokens > this.capacity) {
            this.tokens = this.capacity;
        }

        if (this.tokens < 1) {
            return true;
        } else {
            --this.tokens;
            return false;
        }
    }
}
