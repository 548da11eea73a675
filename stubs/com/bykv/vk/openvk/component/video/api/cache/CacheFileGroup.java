// Stand-in for the ad SDK's group of cached files with the most it may keep.
package com.bykv.vk.openvk.component.video.api.cache;

import java.io.File;

public class CacheFileGroup {
    private final File[] files;
    private final int maxCount;

    public CacheFileGroup(File[] files, int maxCount) {
        this.files = files;
        this.maxCount = maxCount;
    }

    public File[] getFiles() {
        return files;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
