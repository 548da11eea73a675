// Stand-in for the ad SDK's video cache directory contract.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.CacheRequest;

public interface CacheDirectory {
    void setRootDir(String rootDir);

    String getPrimaryDir();

    String getSecondaryDir();

    String getTertiaryDir();

    String getQuaternaryDir();

    void trimOldFiles();

    long getCachedSize(CacheRequest request);

    boolean isCached(CacheRequest request);
}
