/*
 * Builds analytics actions for ad events and sends them through the Analytics tracker.
 * createAction names an AdAction after the event, stamps the app-wide parameters from
 * addCommonParams, then copies six EventReporter fields, the event name and an optional pass-back
 * string into it. trackAction hands the finished action to the tracker looked up by defaultValue.
 * TAG is not set here, so callers that pass it to createAction must assign it first.
 */
package ad.TallaRa.sdk.internal.core.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import ad.TallaRa.sdk.internal.core.utils.info.ErrorUtils;
import ad.TallaRa.sdk.internal.core.utils.support.AppKeyUtils;

public class AdLoader {
    public String TAG;
    public Context client;
    public Analytics adView;
    public String defaultValue;

    public AdLoader(Context context, String str) {
        // Stores the application context, so the loader keeps no reference to the caller's own
        // context.
        this.client = context.getApplicationContext();
        this.adView = Analytics.getInstance(context);
        this.defaultValue = str;
    }

    /**
     * Adds five parameters shared by every action: app key, package name, version code, channel
     * and the current time in milliseconds, each under a key from the decrypt helpers.
     */
    public void addCommonParams(Action action) {
        String packageName = this.client.getPackageName();
        Action action1 = action.addParam(HexDecryptUtils
                .decrypt(new byte[]{}, 48), AppKeyUtils.getAppKey(this.client)).addParam(HexDecryptUtils
                .decrypt(new byte[]{}, 138), packageName).addParam(Base64DecryptUtils
                .decrypt(new byte[]{}, 11), ErrorUtils
                .getVersionCode(this.client));
        action1.addParam(Base64DecryptUtils
                .decrypt(new byte[]{}, 232), ErrorUtils
                .getChannel(this.client))
                .addParam(Base64DecryptUtils
                .decrypt(new byte[]{}, 134), System
                .currentTimeMillis());
    }

    public AdAction createAction(String str, AdEvent adEvent, EventReporter eventReporter, String str2) {
        AdAction newAdAction;
        // A null or empty str gives an action named by the event alone; otherwise str is passed as
        // well.
        if (TextUtils.isEmpty(str)) {
            newAdAction = Actions.newAdAction(adEvent.name());
        } else {
            newAdAction = Actions.newAdAction(str, adEvent.name());
        }
        addCommonParams(newAdAction);
        // With a null reporter none of its fields are sent; loadTime and templateType are never
        // sent by this method.
        if (eventReporter != null) {
            newAdAction.addParam(HexDecryptUtils
                    .decrypt(new byte[]{}, 24), eventReporter.client);
            newAdAction.addParam(Base64DecryptUtils
                    .decrypt(new byte[]{}, 20), eventReporter.adView);
            newAdAction.addParam(Base64DecryptUtils
                    .decrypt(new byte[]{}, 0), eventReporter.defaultValue);
            newAdAction.addParam(Base64DecryptUtils
                    .decrypt(new byte[]{}, 105), eventReporter.TAG);
            newAdAction.addParam(Base64DecryptUtils
                    .decrypt(new byte[]{}, 193), eventReporter.adInfo);
            newAdAction.addParam(Base64DecryptUtils
                    .decrypt(new byte[]{}, 99), eventReporter.adListener);
        }
        newAdAction.addParam(HexDecryptUtils
                .decrypt(new byte[]{}, 161), adEvent.name());
        // The pass-back parameter is added only when str2 is non-empty.
        if (!TextUtils.isEmpty(str2)) {
            newAdAction.addParam(HexDecryptUtils
                    .decrypt(new byte[]{}, 65), str2);
        }
        return newAdAction;
    }

    /**
     * The tracker is fetched by defaultValue on every call rather than cached.
     */
    public void trackAction(AdAction adAction) {
        this.adView.getTracker(this.defaultValue).track(
                Base64DecryptUtils.decrypt(new byte[]{}, 97), adAction);
    }
}
