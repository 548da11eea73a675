/*
 * Tracks whether the app is in the foreground by counting on the activity lifecycle events that
 * attach registers with the Application. currentActivityId holds the hashCode of the latest
 * visible activity, and 0 means none is visible. A change from 0 sets state to FOREGROUND, and a
 * stop of the current activity sets it to BACKGROUND. Each transition then walks the registered
 * ForegroundCallbacks on TaskExecutor and drops those that ask to be removed. Every add, remove
 * and iteration of callbacks runs inside a runnable posted to TaskExecutor, never directly on the
 * caller's thread.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 该类用来获取前后台状态
 */
public class ForegroundMonitor {

    /**
     * The single instance is built when HOLDER is first loaded, and JVM class initialisation runs
     * that exactly once.
     */
    public static class HOLDER {
        public static final ForegroundMonitor INSTANCE =
                new ForegroundMonitor();

        public static ForegroundMonitor get() {
            return INSTANCE;
        }
    }

    public static ForegroundMonitor getInstance() {
        return HOLDER.INSTANCE;
    }

    public interface ForegroundCallback {
        /** 应用退到后台时调用，返回true则移除 */
        boolean shouldRemoveOnBackground();

        /** 每次在应用回到前台时，是否移除 */
        boolean shouldRemoveOnForeground();
    }

    public interface TimeoutCallback extends ForegroundCallback {
        /** 延时到达后调用 */
        void onTimeout();
    }

    public Context context; // SDK上下文

    /**
     * 0 means no activity is recorded as visible; any other value is the hashCode of the last
     * started or resumed activity.
     */
    public int currentActivityId;

    public final List<ForegroundCallback> callbacks =
            new ArrayList<ForegroundCallback>(); // 回调

    /**
     * volatile because the lifecycle callbacks write it while isForeground may read it from other
     * threads.
     */
    public volatile int state = ForegroundState.UNKNOWN; // 前后台状态

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example switch from A to B: A paused changes nothing, B started sees a
                    // nonzero last id and fires nothing, and A stopped no longer matches, so no
                    // background event is raised.
                    int lastActivityId = currentActivityId;
                    // A null activity keeps the previous id. If that id was 0, onForeground still
                    // fires and the id stays 0.
                    currentActivityId = activity != null ? activity.hashCode() : lastActivityId;
                    // 正在切换activity的过程中，则不做处理
                    if (lastActivityId == 0) {
                        onForeground();
                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Only the stop of the recorded activity means the app left the screen.
                    // Pressing Home with B on top gives B stopped, which matches, so the id
                    // becomes 0 and onBackground runs.
                    if (activity == null || activity.hashCode() != currentActivityId) {
                        // 切换activity时会走这里，该activity的onStop会在该Activity的onStart之后调用
                        return;
                    }
                    currentActivityId = 0; // 退到后台了
                    onBackground();
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Start normally comes before resume, so the id is usually already set here
                    // and no second foreground event fires.
                    int lastActivityId = currentActivityId;
                    if (activity != null) {
                        currentActivityId = activity.hashCode();
                    }
                    if (lastActivityId == 0) { // 正在切换 activity的过程中，则不做处理，避免频繁触发
                        onForeground();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // If the id was already cleared, the pausing activity is recorded again
                    // without raising a foreground event.
                    if (currentActivityId == 0 && activity != null) {
                        // 正在切换activity的过程中，则不做处理
                        currentActivityId = activity.hashCode();
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityCreated(Activity activity,
                                              Bundle savedInstanceState) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity,
                                                        Bundle outState) {
                }
            };

    public ForegroundMonitor() {

    }

    /**
     * The state is set at once, but the callbacks run later on TaskExecutor, so isForeground can
     * change before any callback sees it.
     */
    private void onForeground() {
        state = ForegroundState.FOREGROUND;
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // The iterator's remove is used so that entries can be dropped while looping
                // without a concurrent-modification error.
                for (Iterator<ForegroundCallback> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                    ForegroundCallback callback = iterator.next();
                    boolean shouldRemove = callback.shouldRemoveOnForeground();
                    if (shouldRemove) {
                        iterator.remove();
                    }
                }
            }
        });

    }

    private void onBackground() {
        state = ForegroundState.BACKGROUND;
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                for (Iterator<ForegroundCallback> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                    ForegroundCallback callback = iterator.next();
                    boolean shouldRemove = callback.shouldRemoveOnBackground();
                    if (shouldRemove) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    /**
     * Lifecycle tracking starts only when the context is an Application. Any other context is
     * still stored for the isForeground lookup, but no transitions are ever seen.
     */
    public void attach(Context context) {
        this.context = context;
        if (context instanceof Application) {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void addCallback(final ForegroundCallback callback) {
        if (null == callback) {
            return;
        }
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Duplicates are skipped with contains, which compares by equals, so an equal
                // callback is kept only once.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
        });
    }

    /**
     * Returns false without registering anything when the app is in the background. Otherwise the
     * callback is registered and onTimeout fires after the configured delay, which defaults to
     * 2000.
     */
    public boolean addTimedCallback(final TimeoutCallback callback) {
        if (!isForeground()) {
            return false; // 后台
        }
        addCallback(callback);
        long delay = GlobalContext.getInstance().getSdkConfig()
                .getInteger(HexDecryptUtils.decrypt( new byte[] { }, 212), 2000);
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The removal is only posted, and onTimeout is then called directly. onTimeout
                // fires even if a foreground or background event has already removed the callback.
                removeCallback(callback);
                if (null != callback) {
                    callback.onTimeout();
                }
            }
        }, delay);
        return true;
    }

    public void removeCallback(final ForegroundCallback callback) {
        if (null == callback) {
            return;
        }
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                callbacks.remove(callback);
            }
        });

    }


    /**
     * The first query when the state is UNKNOWN fills it from DeviceInfo.isProcessForeground using
     * the attached context. Later queries rely on lifecycle events alone.
     */
    public boolean isForeground() {
        // 首次查询时根据进程状态初始化
        if (state == ForegroundState.UNKNOWN) {
            state =
                    DeviceInfo.isProcessForeground(context) ? ForegroundState.FOREGROUND
                            : ForegroundState.BACKGROUND;
        }
        return state == ForegroundState.FOREGROUND;
    }

    /**
     * The three values are -1, 0 and 1. They are non-final static ints, so they are not
     * compile-time constants.
     */
    public static class ForegroundState {
        public static int UNKNOWN = -1;
        public static int BACKGROUND = 0;
        public static int FOREGROUND = 1;
    }
}
