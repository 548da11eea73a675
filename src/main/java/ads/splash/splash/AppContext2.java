/*
 * Initializes an ad mediation SDK at most once per process and reports the outcome to a
 * caller-supplied AdLoader. A lazily created singleton holds the state: initialized records
 * whether the SDK reported success, and resultCount lets only the first SDK callback reach the
 * loader. Calling init again after a success skips the SDK and calls the loader directly. Both SDK
 * callbacks end by handing a Runnable that calls onSuccess to Logger3.getInstance, so the loader
 * is signalled on failure too; check isAdView to tell the outcomes apart.
 */
package ads.splash.splash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import ads.common.core.core.splash.AppHolder;
import ads.common.core.splash.util.Logger2;
import ads.common.core.splash.util.Logger3;

public class AppContext2 {

    /**
     * Shared instance, created by the first getInstance call and returned unchanged by every later
     * call.
     */
    public static AppContext2 app;
    /**
     * Number of SDK results already handed to the loader; it only rises inside the zero check, so
     * it goes from 0 to 1 and never past 1.
     */
    public int resultCount;
    public String client = Base64DecryptUtils.decrypt(new byte[]{}, 14);
    /**
     * Set true by the SDK success callback and false by the failure callback; init uses it to
     * choose between the direct path and the SDK path.
     */
    public boolean initialized = false;

    public static AppContext2 getInstance() {
        if (app == null) {
            app = new AppContext2();
        }

        return app;
    }

    public boolean isAdView() {
        return initialized;
    }

    /**
     * Reads the label of the running application from the package manager; if the package lookup
     * fails, the empty string set first is returned.
     */
    public String getAppName() {
        String appName = "";
        try {
            Context application = AppHolder.getWrapper().getApplication();
            PackageManager pm = application.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(application.getPackageName(), 0);
            appName = pm.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException ignored) {}
        return appName;
    }

    /**
     * The loader may be null, in which case results are only logged.
     */
    public void init(final String appId, final AppContext2.AdLoader loader) {
        if (this.initialized) {
            if (loader != null) {
                loader.onSuccess();
            }
            Logger2.setX(Base64DecryptUtils.decrypt(new byte[]{}, 64), this.client + Base64DecryptUtils.decrypt(new byte[]{}, 216));
        } else {
            // Staging mode is on only when the application's package name equals one fixed
            // decrypted name.
            final boolean isStagingEnv = TextUtils.equals(AppHolder.getWrapper().getApplication().getPackageName(), Base64DecryptUtils.decrypt(new byte[]{}, 104));
            final String appName = this.getAppName();
            int logLevelPref = DeviceInfo.readPrefInt();
            // Debug mode is on only when the stored preference is exactly 1; any other value
            // leaves it off.
            boolean isDebugEnv = logLevelPref == 1;
            MIMOAdSdkConfig config = (new MIMOAdSdkConfig.Builder().setDebug(isDebugEnv)).setStaging(isStagingEnv).build();
            String deep;
            // The tracking action is built only to read one field from its content; any exception
            // while building it leaves deep null.
            try {
                BaseAction action = (new BaseAction.Builder(AppHolder.getWrapper().getApplication()))
                        .action(HexDecryptUtils.decrypt(new byte[]{}, 177))
                        .tagId("")
                        .triggerId("")
                        .build();
                deep = action.mContent.optString(HexDecryptUtils.decrypt(new byte[]{}, 123));
            } catch (Exception ignored) {
                deep = null;
            }
            // the log is skipped when the tracking action could not be built
            if (deep != null) {
                String tag = HexDecryptUtils.decrypt(new byte[]{}, 107);
                try {
                    Logger2.setX(tag, this.client + HexDecryptUtils.decrypt(new byte[]{}, 30) + deep);
                } catch (Exception ignored) { }
            }
            // The outcome arrives later through this listener, so init returns before the loader
            // is called.
            MiMoNewSdk.init(AppHolder.getWrapper().getApplication(), appId, appName, config, new IMediationConfigInitListener() {
                @Override
                public void onFailed(int code) {
                    Logger2.setX(Base64DecryptUtils.decrypt(new byte[]{}, 160), AppContext2.this.client + HexDecryptUtils.decrypt(new byte[]{}, 120) + code);
                    // only the first result is delivered to the loader
                    if (AppContext2.this.resultCount == 0) {
                        AppContext2.this.resultCount += 1;
                        AppContext2.this.initialized = false;
                        // The loader call is wrapped in a Runnable given to Logger3.getInstance
                        // rather than made on the SDK's callback thread.
                        Logger3.getInstance(new Runnable() {
                            @Override
                            public void run() {
                                if (loader != null) {
                                    loader.onSuccess();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSuccess() {
                    Logger2.setX(HexDecryptUtils.decrypt(new byte[]{}, 13), AppContext2.this.client + HexDecryptUtils.decrypt(new byte[]{}, 86));
                    // Same guard as the failure path: whichever callback arrives first sets the
                    // state and signals the loader.
                    if (AppContext2.this.resultCount == 0) {
                        AppContext2.this.resultCount += 1;
                        AppContext2.this.initialized = true;
                        Logger3.getInstance(new Runnable() {
                            @Override
                            public void run() {
                                if (loader != null) {
                                    loader.onSuccess();
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Callback signalled once the SDK has answered, or at once when the SDK is already
     * initialized.
     */
    public interface AdLoader {
        void onSuccess();
    }
}
