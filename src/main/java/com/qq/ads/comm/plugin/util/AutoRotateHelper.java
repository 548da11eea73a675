/*
 * Turns device tilt into activity orientation changes. An OrientationEventListener, created in the
 * constructor but started only by setAutoRotate(true), maps sensor angles to portrait, landscape
 * or reverse landscape and calls setRequestedOrientation on the weakly held activity.
 * toggleOrientation flips between portrait and landscape on demand and sets switching, which makes
 * the listener wait for the device to match before rotating again. currentState, switching and the
 * two pending flags are shared by both paths. Nothing happens unless a system setting read on each
 * event equals 1; release disables the listener and drops the activity.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 自动旋转辅助类，监听设备方向并切换activity的横竖屏
 */
public class AutoRotateHelper {

    /**
     * State codes kept in currentState and previousState; portrait is 0, so the portrait branch
     * can test currentState > 0 to catch either landscape state.
     */
    private static final int STATE_LANDSCAPE = 1;
    private static final int STATE_REVERSE_LANDSCAPE = 2;
    private static final int STATE_PORTRAIT = 0;

    public OrientationEventListener orientationListener;

    /**
     * Weak so the helper does not keep the activity alive; release sets it to null.
     */
    public WeakReference<Activity> activityRef;
    public int currentState;
    public int previousState;
    /**
     * Set by toggleOrientation and cleared by the listener once a reading agrees with the toggled
     * orientation.
     */
    public boolean switching;
    /**
     * Set when the listener absorbs a portrait reading during a switch; toggling to portrait
     * clears it again.
     */
    public boolean portraitPending;
    public boolean landscapePending;
    public boolean autoRotateEnabled;
    public OrientationCallback callback;

    public AutoRotateHelper(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // The listener gets the application context so it holds no reference to the activity.
        initListener(activity.getApplicationContext());
    }

    private void initListener(final Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int rotation) {
                    // Read on every sensor event, so turning the setting off stops all rotation
                    // handling without disabling the listener.
                    boolean rotationWatch = Settings.System.getInt(
                            context.getContentResolver(),
                            Base64DecryptUtils.decrypt(new byte[]{}, 60), 0) == 1;
                    if (!rotationWatch) {
                        return;
                    }
                    // Angle bands: 0–30 or 330 and up is portrait, 240–300 landscape, 61–119
                    // reverse landscape; other angles, such as 45, 200 or the unknown value -1,
                    // reach the final else and change nothing.
                    if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {// 竖屏
                        // During a switch a portrait reading is absorbed only if the state is
                        // already portrait or a landscape reading was absorbed; absorbing ends the
                        // switch without touching the activity.
                        if (switching) {
                            if (currentState > STATE_PORTRAIT && !landscapePending) {
                                return;
                            }
                            portraitPending = true;
                            switching = false;
                            currentState = STATE_PORTRAIT;
                            return;
                        }

                        if (currentState <= STATE_PORTRAIT) {
                            return;
                        }

                        // previousState records the state being left; leaving either landscape
                        // state records plain landscape.
                        previousState = STATE_LANDSCAPE;
                        if (callback != null) {
                            callback.onPortrait();
                        }
                        // 切换行为
                        if (activityRef == null || activityRef.get() == null) {
                            return;
                        }
                        // 切换
                        activityRef.get().setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        currentState = STATE_PORTRAIT;

                    } else if (rotation >= 240 && rotation <= 300) {// 横屏
                        // Absorbed only when the state is already landscape or a portrait reading
                        // was absorbed earlier in this switch.
                        if (switching) {
                            if (currentState != STATE_LANDSCAPE && !portraitPending) {
                                return;
                            }
                            landscapePending = true;
                            switching = false;
                            currentState = STATE_LANDSCAPE;
                            return;
                        }

                        if (currentState == STATE_LANDSCAPE) {
                            return;
                        }

                        previousState = STATE_PORTRAIT;
                        if (callback != null) {
                            callback.onLandscape();
                        }
                        // 切换行为
                        if (activityRef == null || activityRef.get() == null) {
                            return;
                        }
                        // 切换
                        activityRef.get().setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        currentState = STATE_LANDSCAPE;
                    } else if (rotation > 60 && rotation < 120) {// 反向横屏

                        // Same absorb rule as landscape, but it sets landscapePending, so both
                        // landscape states share that flag.
                        if (switching) {
                            if (currentState != STATE_REVERSE_LANDSCAPE
                                    && !portraitPending) {
                                return;
                            }
                            landscapePending = true;
                            switching = false;
                            currentState = STATE_REVERSE_LANDSCAPE;
                            return;
                        }

                        if (currentState == STATE_REVERSE_LANDSCAPE) {
                            return;
                        }

                        previousState = STATE_PORTRAIT;
                        if (callback != null) {
                            callback.onReverseLandscape();
                        }
                        // 切换行为
                        if (activityRef == null || activityRef.get() == null) {
                            return;
                        }
                        // 切换
                        activityRef
                                .get()
                                .setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        currentState = STATE_REVERSE_LANDSCAPE;
                    } else {
                        return;
                    }
                    switching = false;
                }
            };
        }
    }

    public interface OrientationCallback {

        /**
         * 转为竖屏
         */
        void onPortrait();

        /**
         * 为横屏
         */
        void onLandscape();

        /**
         * 为取反横屏
         */
        void onReverseLandscape();
    }

    /**
     * After release, toggleOrientation only logs, and any later rotation by the listener fires the
     * callback but then stops at the null reference.
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener is created disabled, so this call is what starts rotation handling.
     */
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotateEnabled = autoRotate;
        if (autoRotate) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Any state other than portrait, reverse landscape included, toggles to portrait; e.g.
     * currentState 2 leads to the portrait branch.
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 213));
            return;
        }
        // While switching is set, readings that disagree with the toggled orientation are dropped;
        // e.g. after toggling to landscape with the phone upright, portrait readings are ignored
        // until a 240–300 reading ends the switch without another rotation.
        switching = true;

        if (currentState == STATE_PORTRAIT) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                currentState = STATE_LANDSCAPE;
                // Cleared so that portrait readings during this switch are not absorbed as if the
                // device had already turned.
                landscapePending = false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                currentState = STATE_PORTRAIT;
                portraitPending = false;
            }
        }
    }
}
