// Stand-in for the ad SDK's reward video template types.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_DEFAULT, TEMPLATE_5, TEMPLATE_6, TEMPLATE_6_HORIZONTAL;

    public static RewardTemplateType typeOf(BaseAdInfo adInfo) {
        for (RewardTemplateType type : values()) {
            if (adInfo != null && type.name().equalsIgnoreCase(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    /** Templates that show the app icon. */
    public boolean isNeedDownloadAppIconResource() {
        return this != TEMPLATE_DEFAULT;
    }
}
