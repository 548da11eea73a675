package adsdk.lib.core.base.impl.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands loaded ads to the ad screens: they find the ad by the id in their Intent.
 */
public class EventReporter {

    private static final ConcurrentHashMap<Long, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    public static void submit(long id, BaseAdInfo info) {
        ADS.put(id, info);
    }

    public static BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}
