// Stands in for the ad network's link-cache library; not present, so links are passed on as given.
package com.tencent.ams.cache;

import android.content.Context;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void initIfNeeded(Context context, String subRepo) {
    }

    public String buildContent(String content) {
        return content;
    }
}
