/*
 * Decides whether an event falls into a random sample, using a rate read from SDK config.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.core.config.SdkConfig;

import java.util.Random;

public class RandomUtils {

    /**
     * Seeded from the clock when the class is loaded.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    /**
     * The body is empty, but calling it forces class loading, which seeds random.
     */
    public static void init() {
    }

    /**
     * Returns true with a chance of sample in total. With sample 10 and total 10000, nextInt
     * returns 0 to 9999 and only 0 to 9 pass, which is 0.1 percent. A sample at or above total
     * always passes, and non-positive input never does.
     */
    public static boolean isInSample(int sample, int total) {
        if (sample <= 0 || total <= 0) {
            return false;
        }

        return sample >= total || random.nextInt(total) < sample;
    }

    public static boolean shouldSample() {
        SdkConfig sdkConfig = GlobalContext.getInstance().getSdkConfig();
        // Returns false when there is no SdkConfig. The default rate is 10 in 10000.
        return null != sdkConfig && isInSample(sdkConfig.getInteger(Base64DecryptUtils.decrypt( new byte[] { }, 56), 10), 10000);
    }

}
