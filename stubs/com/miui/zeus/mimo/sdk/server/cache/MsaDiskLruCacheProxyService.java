// Stand-in for the ad SDK's proxy to the system ad-resource cache; that service is absent, so every call fails (-1).
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {

    public MsaDiskLruCacheProxyService(Context context) {
    }

    /** Prefetch into the shared cache; 0 on success. */
    public int a(String key) {
        return -1;
    }

    /** Copy from the shared cache; 0 on success. */
    public int b(String key) {
        return -1;
    }
}
