// Stand-in for the ad SDK's banner template types (com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType).
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum BannerAdTemplateType {
    TEMPLATE_1, TEMPLATE_2;

    public static BannerAdTemplateType typeOf(BaseAdInfo adInfo) {
        for (BannerAdTemplateType type : values()) {
            if (adInfo != null && type.name().equalsIgnoreCase(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_1;
    }

    /** The SDK's own banner layouts are not part of this app. */
    public int getLayoutId(boolean useAppElements) {
        return 0;
    }

    public int getFiveElementsTextColor() {
        return this == TEMPLATE_2 ? Color.WHITE : Color.GRAY;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return this == TEMPLATE_2;
    }
}
