package app.intent.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 全局 Context 管理器
 *
 * 功能：
 * 1. 持有应用 Context，用于启动 Activity
 * 2. 持有当前 Activity 的弱引用
 * 3. 提供统一的 getContext() 接口
 */
public final class AppContext {

    public static Context context;
    public static WeakReference<Activity> activityRef;

    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Handler customHandler;
    public static String sourceTag;
    public static boolean ready = false;

    /**
     * 获取应用 Context
     *
     * @return Context
     * @throws IllegalStateException 如果未初始化
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 230));
        }
        return context;
    }

}
