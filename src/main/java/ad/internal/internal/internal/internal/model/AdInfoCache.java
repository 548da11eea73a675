package ad.internal.internal.internal.internal.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Ads by id, for pages that look an ad up again by the id they were given. */
public class AdInfoCache {
    private static final ConcurrentHashMap<Long, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    public static void put(long id, BaseAdInfo ad) {
        ADS.put(id, ad);
    }

    public static BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}
