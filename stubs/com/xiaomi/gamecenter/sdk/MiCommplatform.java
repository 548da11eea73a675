// Stand-in for the game SDK's platform facade: holds the shared state and starts the SDK's tasks.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import java.lang.ref.WeakReference;

public class MiCommplatform {
    public static String TAG = "MiCommplatform";
    public static Handler MainHandler;
    public static Application sApplication;
    public static MiAppInfo appInfo;
    public static final Object serviceLock = new Object();
    public static boolean IS_LOGGED_IN;
    public static WeakReference<Activity> foregroundActivity;
    public static SdkInitResult.CrashNotice crashNotice;
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean touch;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void init(Application app, MiAppInfo info) {
        sApplication = app;
        appInfo = info;
        MainHandler = new Handler(Looper.getMainLooper());
        MiAntiSDK.setActivity(null);
        ConnectDialogController.getInstance().setContext(app);
        SDKConnection.getInstance().init(app, info, ConnectDialogController.getInstance());
        app.registerActivityLifecycleCallbacks(new ActivityWatcher(new ForegroundWatcher(INSTANCE)));
        try {
            AppInfoUtils.initialize(app);
        } catch (RuntimeException e) {
            Logger.e(TAG, Logger.getStackTraceString(e));
        }
        SDKConnection.getInstance().connect();
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    public static boolean isSdkServiceExist(Context context) {
        return AppInfoUtils.getPackageInfo2(context, AppInfoUtils.hostPackage, 0) != null;
    }

    public static void startNoticeActivity(Activity activity, Class<?> cls, SdkInitResult.CrashNotice notice) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("notice", notice);
        activity.startActivity(intent);
    }

    public static void access$400(MiCommplatform platform) {
        MiFloatManager.getInstance().showFloat();
    }

    public static void access$500(Activity activity, SdkInitResult.CrashNotice notice) {
        startNoticeActivity(activity, com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity.class, notice);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, String accountName) {
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        setTouch(true);
        new Thread(new LoginTask(activity, listener, LoginType.AutoFirst, accountName)).start();
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        setTouch(true);
        new Thread(new PayProcessTask(activity, buyInfo, listener)).start();
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public int getVersion() {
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
        return appInfo == null ? null : appInfo.getAccount();
    }

    public boolean checkUserChanged(Activity activity, int code) {
        return false;
    }

    public void sendLogToSDKSerivce(String log) {
    }
}
