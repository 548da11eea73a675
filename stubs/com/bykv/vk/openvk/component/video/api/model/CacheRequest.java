// Stand-in for the ad SDK's video cache request: where a video is cached and under which name.
package com.bykv.vk.openvk.component.video.api.model;

public class CacheRequest {
    private final String cacheDir;
    private final String fileName;

    public CacheRequest(String cacheDir, String fileName) {
        this.cacheDir = cacheDir;
        this.fileName = fileName;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getFileName() {
        return fileName;
    }
}
