package adsdk.lib.core.base.impl.reward;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;

/**
 * Whether a reward template is shown by the new reward screen.
 */
public class RewardTemplateChecker {

    public static boolean isNewTemplate(String templateType) {
        if (templateType == null) {
            return false;
        }
        for (RewardTemplateType type : RewardTemplateType.values()) {
            if (type != RewardTemplateType.TEMPLATE_DEFAULT && type.name().equalsIgnoreCase(templateType)) {
                return true;
            }
        }
        return false;
    }
}
