/*
 * Builds custom analytics actions describing the outcome of a request and hands them to a
 * background executor for tracking. reportAdEvent and reportEvent both go through buildAction,
 * which records the request fields and the time elapsed since startTime, then addCommonParams
 * appends app-wide fields. trackAction then drops the action if reporting is disabled, or logs and
 * drops it when the action or tracker id is missing. The enabled flag and the shared Analytics
 * instance are process-wide static state, and the instance is created from AppContext when the
 * class first loads.
 */
package ad.TallaRa.sdk.core.internal.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

import ad.TallaRa.sdk.core.internal.common.AppContext;
import ad.TallaRa.sdk.core.internal.common.ConstantsHolder;
import ad.TallaRa.sdk.core.internal.common.Logger;
import ad.TallaRa.sdk.core.internal.common.TaskExecutor;
import ad.TallaRa.sdk.core.internal.common.task.TrackTask;
import ad.TallaRa.sdk.core.internal.common.util.VersionUtils;

public final class AnalyticsReporter {
    public static boolean enabled = true;
    public static Analytics analytics = Analytics.getInstance(AppContext.getContext());

    static {
        // Runs once at class load, so a later change to the app's debug flag is not applied to the
        // library.
        analytics.setDebugOn(AppContext.isDebug());
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    public static LogEvent.IdType resolveIdType() {
        // GUID identifiers are used only when ConstantsHolder asks for them; otherwise the library
        // default id type applies.
        if (!ConstantsHolder.useGuid()) {
            return LogEvent.IdType.TYPE_DEFAULT;
        }
        return LogEvent.IdType.TYPE_GUID;
    }

    public static Action buildAction(String result, String host, long startTime, Context context, String uuid, String requestId, String logid, String version) {
        Action action = Actions.newCustomAction()
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 150), uuid)
                                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 154), result)
                                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 3), host)
                                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 93), System.currentTimeMillis() - startTime)
                                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 209), requestId)
                                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 24), logid)
                                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 190), version);

        addCommonParams(context, action);
        return action;
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsReporter.enabled = enabled;
    }

    public static LogEvent.IdType getIdType() {
        return resolveIdType();
    }

    public static void trackAction(final String trackerId, final com.xiaomi.analytics.Action action) {
        // The checks run on the caller's thread, while the track call itself runs later on
        // TaskExecutor, so the caller returns before tracking is done.
        if (!enabled) {
            return;
        }

        if (action == null || TextUtils.isEmpty(trackerId)) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 75));
            return;
        }
        TaskExecutor.executor.execute(new TrackTask(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 177)) {
            @Override
            public void runTask() throws Exception {
                getAnalytics().getTracker(trackerId).track(HexDecryptUtils.decrypt(new byte[]{}, 11), action, getIdType());
            }
        });
    }

    public static void reportAdEvent(String result, BaseAdInfo baseAdInfo, String uuid, String requestId, long startTime, String version) {
        Context context = AppContext.getContext();
        // The ad's first asset URL fills the host slot and its id, converted to a string, fills
        // the logid slot; baseAdInfo must not be null.
        Action action = buildAction(result, baseAdInfo.getFirstAssetUrl(), startTime, context, uuid, requestId, String.valueOf(baseAdInfo.getId()), version);
        trackAction(HexDecryptUtils.decrypt(new byte[]{}, 96), action);
    }

    public static void reportEvent(String result, String uuid, String requestId, long startTime, String version) {
        Context context = AppContext.getContext();
        // Without an ad, host and logid are sent as empty strings.
        Action action = buildAction(result, "", startTime, context, uuid, requestId, "", version);
        trackAction(HexDecryptUtils.decrypt(new byte[]{}, 107), action);
    }

    public static void addCommonParams(Context context, Action action) {
        // Adds the package name, version code and app id, plus two fixed values, to every action
        // built here.
        String packageName = context.getPackageName();
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 164), packageName)
        .addParam(HexDecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 91))
        .addParam(HexDecryptUtils.decrypt(new byte[]{}, 17), VersionUtils.getVersionCode(context))
        .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 70), AppContext.getAppId())
        .addParam(HexDecryptUtils.decrypt(new byte[]{}, 123),
                        HexDecryptUtils.decrypt(new byte[]{}, 150));
    }

}
