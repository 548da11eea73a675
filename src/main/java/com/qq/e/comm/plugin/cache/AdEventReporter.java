package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdSettings;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.EventCallback;

/** Reports cache look-ups of ads: step 0 looked up, 1 not found. */
public class AdEventReporter {

    public static void report(int step, AdType adType, AdSettings settings) {
        EventManager.report(1310000 + step, new EventCallback().setAdType(adType));
    }
}
