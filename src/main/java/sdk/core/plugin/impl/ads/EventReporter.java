/*
 * Keeps one shared reporter that passes lifecycle calls, level progress and named events to the
 * analytics libraries. attachBaseContext must run before applicationOnCreate or init, or SDK
 * initialisation is skipped. Common parameters, a custom value and the account id are held as
 * state and merged into each event sent through trackEvent or send.
 */
package sdk.core.plugin.impl.ads;

import android.app.Activity;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsReporter;

/**
 * Sends the analytics plug-ins' events, with the common parameters, to the app's analytics reporter.
 */
public class EventReporter {
    /**
     * Created eagerly; submit returns this same object on every call.
     */
    private static final EventReporter instance = new EventReporter();

    private Application application;
    private final Map<String, Object> commonParameters = new HashMap<>();
    private String customParameter;
    private String accountId;

    public static EventReporter submit() {
        return instance;
    }

    public void attachBaseContext(Application application) {
        this.application = application;
    }

    public void applicationOnCreate() {
        init();
    }

    public void init() {
        if (application != null) {
            AnalyticsReporter.initSdk(application);
        }
    }

    public void onCreate() {
    }

    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public void onDestroy() {
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    // type 0 start, 1 finish, -1 fail
    public void recordLevel(int type, String level, String name) {
        // Any type other than 0 or 1 ends in failLevel, not only -1.
        if (type == 0) {
            UMGameAgent.startLevel(level);
        } else if (type == 1) {
            UMGameAgent.finishLevel(level);
        } else {
            UMGameAgent.failLevel(level);
        }
    }

    public void setCommonParameters(Map<String, Object> parameters) {
        if (parameters != null) {
            // Adds to the earlier common parameters rather than replacing them; a key given again
            // overwrites its old value, and a null map is ignored.
            commonParameters.putAll(parameters);
        }
    }

    public void setCustomParameter(String parameter) {
        customParameter = parameter;
    }

    public void trackEvent(String name, Map<String, Object> params) {
        // The merge order sets precedence: common parameters first, then custom and account_id,
        // then the event's own params, so a later source wins on a shared key. For example, common
        // {account_id: 1} with accountId "7" sends "7".
        HashMap<String, Object> all = new HashMap<>(commonParameters);
        if (customParameter != null) {
            all.put("custom", customParameter);
        }
        if (accountId != null) {
            all.put("account_id", accountId);
        }
        if (params != null) {
            all.putAll(params);
        }
        AnalyticsReporter.trackEventWithParams(name, all);
    }

    public void send(String name, HashMap<String, String> params) {
        // Copies the string map into an Object map so it goes through the same merge in
        // trackEvent; a null map stays null.
        trackEvent(name, params == null ? null : new HashMap<String, Object>(params));
    }
}
