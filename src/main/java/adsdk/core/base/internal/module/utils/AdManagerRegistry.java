/*
 * Tells whether a template type name matches an interstitial template other than TEMPLATE_DEFAULT,
 * ignoring case.
 */
package adsdk.core.base.internal.module.utils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;

/**
 * Which interstitial templates the new template screen shows.
 */
public class AdManagerRegistry {

    public static boolean isSupported(String templateType) {
        if (templateType == null) {
            return false;
        }
        for (InterstitialTemplateType type : InterstitialTemplateType.values()) {
            // TEMPLATE_DEFAULT is skipped, so even "template_default" gives false, while any other
            // constant's name in any case gives true.
            if (type != InterstitialTemplateType.TEMPLATE_DEFAULT && type.name().equalsIgnoreCase(templateType)) {
                return true;
            }
        }
        return false;
    }
}
