/*
 * Holds process-wide static state: the Context captured by init, a random id made once per
 * process, debug flags and two Handlers. init must run before getContext, getApplication or
 * getBackgroundHandler, because each calls checkClient, which throws IllegalStateException while
 * client is null. The main-thread Handler exists from class load, while the background Handler is
 * built on first request and then reused.
 */
package adsdk.core.base.common.internal.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import adsdk.core.base.common.internal.init.AdInitializer;
import adsdk.core.base.common.internal.util.config.AdSdkConfig;
import adsdk.core.base.common.internal.util.system.ContextUtils;

public final class AppContext {
    public static Context client;
    public static boolean TAG;
    public static boolean adInfo;
    /**
     * The only flag that starts true; it keeps that value until setAdListener changes it.
     */
    public static boolean adListener = true;
    public static String loadTime;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler backgroundHandler;


    /**
     * The check outside the lock skips locking once the handler exists, and the second null check
     * inside the lock stops two racing callers from each starting a HandlerThread. The thread name
     * is a string from HexDecryptUtils.decrypt followed by the package name.
     */
    public static Handler getBackgroundHandler() {
        checkClient();
        Handler handler = backgroundHandler;
        if (handler == null) {
            synchronized (AppContext.class) {
                if (backgroundHandler == null) {
                    HandlerThread thread = new HandlerThread(HexDecryptUtils.
                            decrypt(new byte[]{}, 232) + client.getPackageName());
                    // A freshly constructed thread is not alive, so start runs here; getLooper
                    // then waits until the started thread has prepared its Looper.
                    if (!thread.isAlive()) {
                        thread.start();
                    }
                    backgroundHandler = new Handler(thread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }


    public static boolean isTag() {
        return TAG;
    }

    public static String getLoadTime() {
        return loadTime;
    }


    public static Handler getAdView() {
        return mainHandler;
    }

    public static boolean isAdInfo() {
        return adInfo;
    }


    public static void checkClient() {
        boolean notData = client == null;
        if (notData) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 154));
        }
    }

    /**
     * Unlike setDebug, this passes the flag on only to AdSdkConfig.setAdDebug.
     */
    public static void setAdInfo(boolean z) {
        adInfo = z;
        AdSdkConfig.setAdDebug(z);
    }

    /**
     * client is set only by the first call, so later calls with another context keep the first
     * one. loadTime is likewise made once per process. AdInitializer.init runs again on every call
     * while client is an Application, and never runs when resolveContext gives a non-Application.
     */
    public static void init(Context context) {
        if (client == null) {
            client = context instanceof Application ? context : ContextUtils.resolveContext(context);
        }
        if (TextUtils.isEmpty(loadTime)) {
            loadTime = UUID.randomUUID().toString();
        }
        if (client instanceof Application) {
            AdInitializer.init((Application) client);
        }
    }

    public static void setAdListener(boolean z) {
        adListener = z;
    }

    public static boolean isAdListener() {
        return adListener;
    }

    public static Application getApplication() {
        checkClient();
        // When client is not an Application, the application context is fetched and cast to
        // Application.
        return (Application) (client instanceof Application ? client : client.getApplicationContext());
    }


    public static Context getContext() {
        checkClient();
        return client;
    }


    /**
     * One switch fans out to four places: this class, LogUtils, the AdSdkConfig log flag and
     * LandingPageSDK.
     */
    public static void setDebug(boolean z) {
        TAG = z;
        LogUtils.setDebug(z);
        AdSdkConfig.setAdLog(z);
        LandingPageSDK.setDebugOn(z);
    }
}
