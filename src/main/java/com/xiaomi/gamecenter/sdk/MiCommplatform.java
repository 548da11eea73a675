// The game SDK's platform facade: holds the shared state and starts the SDK's tasks.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Static fields hold process-wide state that init and miLogin fill in. The single INSTANCE is
 * handed to each listener and task that init creates.
 */
public class MiCommplatform {
    public static String TAG = "MiCommplatform";
    public static Handler MainHandler;
    public static Application sApplication;
    public static MiAppInfo appInfo;
    public static final Object serviceLock = new Object();
    public static boolean IS_LOGGED_IN;
    /**
     * A weak reference, so this field alone does not keep a destroyed activity in memory.
     */
    public static WeakReference<Activity> foregroundActivity;
    public static SdkInitResult.CrashNotice crashNotice;
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    /**
     * Set to true by miLogin, and by miUniPay on its service path.
     */
    private boolean touch;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before the other calls, since it sets sApplication, appInfo and MainHandler, which
     * getApplicationContext, getMiAppInfo and getMiAccountInfo read.
     */
    public static void init(Application app, MiAppInfo info, final OnInitProcessListener listener) {
        sApplication = app;
        appInfo = info;
        // Handler bound to the main looper, so anything posted to it runs on the UI thread.
        MainHandler = new Handler(Looper.getMainLooper());
        MiAntiSDK.setActivity(null);
        // The dialog controller gets its context before it is passed to SDKConnection as the
        // connection callback.
        ConnectDialogController.getInstance().setContext(app);
        SDKConnection.getInstance().init(app, info, ConnectDialogController.getInstance());
        // Lifecycle events for every activity of the app reach ForegroundWatcher from here on.
        app.registerActivityLifecycleCallbacks(new ActivityWatcher(new ForegroundWatcher(INSTANCE)));
        // A RuntimeException from initialize is only logged; init goes on, and ReportData still
        // reads AppInfoUtils values just below.
        try {
            AppInfoUtils.initialize(app);
        } catch (RuntimeException e) {
            Logger.e(TAG, Logger.getStackTraceString(e));
        }
        // getVersion reads AppInfoUtils.versionCode, so this call has to come after initialize.
        ReportData.init(app, info.getAppId(), String.valueOf(INSTANCE.getVersion()),
                AppInfoUtils.getVersionName(app, AppInfoUtils.hostPackage), String.valueOf(AppInfoUtils.getHostVersionCode(app)));
        MiMsgManager.getInstance().setMsgListener(new MiFloatListener(INSTANCE, app));
        NoticeManager.getInstance().setNoticeEventListener(new NoticeTrackListener(INSTANCE));
        AppAntiStateChangeListener.setIdentityVerifier(new VerifyIdChecker(INSTANCE));
        // Three tasks go to the same background executor; whether they run one after another
        // depends on that executor.
        Executor background = AppExecutors.getInstance().backgroundExecutor();
        background.execute(new SdkInitTask(INSTANCE, info, app));
        background.execute(new FaultNoticeTask(INSTANCE, info));
        background.execute(new Runnable() {
            @Override
            public void run() {
                // Reports the finish with an empty list and code 0; nothing here waits for the two
                // tasks queued before it.
                listener.finishInitProcess(new ArrayList<String>(), 0);
            }
        });
        // Called last, after every listener is registered. If the host package is missing, connect
        // calls the dialog controller's onConnectFailed synchronously on this thread.
        SDKConnection.getInstance().connect();
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    public static boolean isSdkServiceExist(Context context) {
        // The host counts as present when its package info lookup returns non-null.
        return AppInfoUtils.getPackageInfo2(context, AppInfoUtils.hostPackage, 0) != null;
    }

    public static void startNoticeActivity(Activity activity, Class<?> cls, SdkInitResult.CrashNotice notice) {
        Intent intent = new Intent(activity, cls);
        // The notice travels as the "notice" extra of the started activity.
        intent.putExtra("notice", notice);
        activity.startActivity(intent);
    }

    public static void showFloatWindow(MiCommplatform platform) {
        MiFloatManager.getInstance().showFloat();
    }

    public static void startForceInterceptActivity(Activity activity, SdkInitResult.CrashNotice notice) {
        startNoticeActivity(activity, com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity.class, notice);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, String accountName) {
        // Stored in static fields so later login steps can reach the activity and listener.
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        setTouch(true);
        // Login runs on a new thread with LoginType.AutoFirst, so this returns before login
        // finishes.
        new Thread(new LoginTask(activity, listener, LoginType.AutoFirst, accountName)).start();
    }

    /** Pays through the host service when it is connected, else on the in-app pay screen. */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        // checkConnection gives 0 only while a service interface is held. Any other value means
        // none was set yet, or a failure, disconnect or denial cleared it.
        if (SDKConnection.checkConnection() != 0) {
            SDKPaymentUtil.startPay(activity, buyInfo, listener);
            return;
        }
        setTouch(true);
        // The service path runs PayProcessTask on a new thread.
        new Thread(new PayProcessTask(activity, buyInfo, listener)).start();
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public int getVersion() {
        // The same value that init passes to ReportData as the SDK version.
        return AppInfoUtils.versionCode;
    }

    public void sendToastMsg() {
    }

    public String getFuidFromService() {
        return null;
    }

    public MilinkAccountProps getMilinkAccountProps() {
        return null;
    }

    public MiAccountInfo getMiAccountInfo() {
        // Null before init has set appInfo.
        return appInfo == null ? null : appInfo.getAccount();
    }

    public boolean checkUserChanged(Activity activity, int code) {
        return false;
    }

    public void sendLogToSDKSerivce(String log) {
    }
}
