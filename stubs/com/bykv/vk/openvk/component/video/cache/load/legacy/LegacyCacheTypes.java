// Stand-in for the ad SDK's older video loads in progress, by key.
package com.bykv.vk.openvk.component.video.cache.load.legacy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LegacyCacheTypes {
    public static final Map<String, LegacyCacheType> instances = new ConcurrentHashMap<>();
}
