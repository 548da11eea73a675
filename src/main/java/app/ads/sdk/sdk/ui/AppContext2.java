/*
 * Opens the agreement or privacy address held by AgreementEntry through the app config's openUrl,
 * using the launch context.
 */
package app.ads.sdk.sdk.ui;

import android.text.TextUtils;

import app.intent.launch.AppContext;
import sdk.common.core.base.agreement.AgreementEntry;
import sdk.common.core.base.config.AppConfig;

/**
 * Opens the user agreement and privacy policy pages of the consent screen.
 */
public class AppContext2 {
    private static final AppContext2 instance = new AppContext2();

    public static AppContext2 getInstance() {
        return instance;
    }

    public void showUserAgreement() {
        open(AgreementEntry.getInstance().agreementUrl);
    }

    public void showPrivacyPolicy() {
        open(AgreementEntry.getInstance().privacyUrl);
    }

    private void open(String url) {
        // Null or empty addresses are skipped, so nothing opens until AgreementEntry holds a
        // value.
        if (!TextUtils.isEmpty(url)) {
            AppConfig.getConfig().openUrl(AppContext.context, url);
        }
    }
}
