package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.model.AdSettings;

import java.io.File;

/** The ad material cache: finds the cached file of an ad by its url. */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** The cached file of the ad's material, or null when it is not cached. */
    public File lookup(AdSettings settings) {
        String url = settings.getTargetUrl();
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = new File(new File(GlobalContext.getInstance().getContext().getCacheDir(), "gdt_ad_cache"),
                Integer.toHexString(url.hashCode()));
        return file.exists() ? file : null;
    }
}
