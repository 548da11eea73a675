package adsdk.internal.core.common.shared.util;

import sdk.internal.core.base.common.util.AdCallback;

/** Banner layout for a template type: a layout of that name. */
public class AdManagerRegistry {
    public static int getBannerLayoutId(String templateType) {
        return AdCallback.getLayoutId(templateType);
    }
}
