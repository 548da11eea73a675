package sdk.common.core.base.agreement;

import android.app.Activity;
import android.text.TextUtils;

import sdk.common.core.base.config.AppConfig;

/**
 * The agreement pages of the consent screen and the way it may be refused.
 */
public class AgreementEntry {
    private static AgreementEntry instance;

    // -1 when not configured; the consent screen then takes its strictest type
    public int agreementType = -1;
    public String agreementUrl;
    public String privacyUrl;
    public String otherUrl;

    public static synchronized AgreementEntry getInstance() {
        if (instance == null) {
            instance = new AgreementEntry();
        }
        return instance;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public void open(Activity activity, int companyIndex) {
        openPage(activity, agreementUrl);
    }

    public void openAlt(Activity activity, int companyIndex) {
        openPage(activity, privacyUrl);
    }

    public void openOther(Activity activity, int companyIndex) {
        openPage(activity, otherUrl);
    }

    private void openPage(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            AppConfig.getConfig().openUrl(activity, url);
        }
    }
}
