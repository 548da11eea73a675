/*
 * Classifies an ad's interstitial template in two ways. One check maps the ad to an
 * InterstitialTemplateType and tests for the four CD variants. The other compares the ad's raw
 * template type string against a fixed set of decrypted names. Both return false for a null ad.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class GameManager {

    /**
     * 是否CD模板
     */
    public static boolean isCdTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        // A null type, or any type outside the four listed cases, falls through to false, since
        // the switch has no default branch.
        InterstitialTemplateType type = InterstitialTemplateType.typeOf(adInfo);
        if (type != null) {
            switch (type) {
                case TEMPLATE_CD:
                case TEMPLATE_DEFAULT_CD:
                case TEMPLATE_CD_HORIZONTAL:
                case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                    return true;
            }
        }
        return false;
    }

    /**
     * 是否为指定的模板类型之一
     */
    public static boolean isKnownTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String templateType = adInfo.getTemplateType();
        // TextUtils.isEmpty covers both null and "", so an ad without a template type is never
        // matched.
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }
        // Matching is exact and case-sensitive, and the first equal string short-circuits the
        // remaining comparisons.
        return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 241))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 251))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 41))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 168));
    }
}
