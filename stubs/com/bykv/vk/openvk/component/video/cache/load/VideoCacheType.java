// Stand-in for the ad SDK's running video load: the loads in progress, by key.
package com.bykv.vk.openvk.component.video.cache.load;

import com.bykv.vk.openvk.component.video.api.model.CacheRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoCacheType {
    public static final Map<String, VideoCacheType> instances = new ConcurrentHashMap<>();

    private final CacheRequest request;

    public VideoCacheType(CacheRequest request) {
        this.request = request;
    }

    public CacheRequest getRequest() {
        return request;
    }
}
