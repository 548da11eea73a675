// Stand-in for the ad SDK's cache file names: a cached video and its part file while loading.
package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

public class CacheFiles {
    public static File getCacheFile(String dir, String name) {
        return new File(dir, name);
    }

    public static File getCompanionFile(String dir, String name) {
        return new File(dir, name + ".temp");
    }

    public static long getCachedLength(String dir, String name) {
        File file = getCacheFile(dir, name);
        return file.exists() ? file.length() : getCompanionFile(dir, name).length();
    }
}
