/*
 * Tells whether an interstitial's template runs its own countdown.
 */
package adsdk.core.core.core.core.util;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class GameManager {

    /** Countdown templates run their own countdown and skip. */
    public static boolean isBlocked(BaseAdInfo info) {
        // True for exactly the four countdown templates (CD, DEFAULT_CD and their horizontal
        // forms) and false for every other type.
        InterstitialTemplateType type = InterstitialTemplateType.typeOf(info);
        return type == InterstitialTemplateType.TEMPLATE_CD || type == InterstitialTemplateType.TEMPLATE_DEFAULT_CD
                || type == InterstitialTemplateType.TEMPLATE_CD_HORIZONTAL
                || type == InterstitialTemplateType.TEMPLATE_DEFAULT_CD_HORIZONTAL;
    }
}
