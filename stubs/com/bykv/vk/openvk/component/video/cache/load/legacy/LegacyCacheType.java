// Stand-in for the ad SDK's older video load.
package com.bykv.vk.openvk.component.video.cache.load.legacy;

import com.bykv.vk.openvk.component.video.api.model.CacheRequest;

public class LegacyCacheType {
    private final CacheRequest request;

    public LegacyCacheType(CacheRequest request) {
        this.request = request;
    }

    public CacheRequest getRequest() {
        return request;
    }
}
