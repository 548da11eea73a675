/*
 * Pins activities to their current physical orientation and later restores what they had
 * requested. lockToRotation acts only when the requested orientation is one of the free values in
 * validOrientations, turns the current configuration and display rotation into a fixed normal or
 * reverse portrait or landscape value, and records the old request in a WeakHashMap.
 * restoreAllOrientations puts every recorded request back and clears the map. adjustOrientation
 * and restoreOrientationSafely wrap these two, logging IllegalStateException instead of throwing.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * <p>锁定和恢复多个activity的横竖屏模式的工具</p>
 */

public class OrientationLocker {

    // 只有未固定的屏幕方向（UNSPECIFIED、USER、FULL_SENSOR、SENSOR）才会被锁定，
    // 对于SDK_INT>=18的，还包括FULL_USER
    public final static Set<Integer> validOrientations;


    static {
        Integer[] oris;
        // FULL_USER exists only from API 18, so it joins the set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            oris = new Integer[]{
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_USER,
            };
        } else {
            oris = new Integer[]{
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR,
            };
        }

        // 加入可接受的屏幕方向
        Set<Integer> allOrientations = new HashSet<>(Arrays.asList(oris));
        validOrientations = Collections.unmodifiableSet(allOrientations);
    }

    /**
     * Weak keys let a destroyed activity drop out without an explicit restore.
     */
    public Map<Activity, Integer> savedOrientations = new WeakHashMap<>(1);

    /**
     * True above API 8; below that, reverse orientations are never requested.
     */
    private boolean isSdkAbove8() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    public void adjustOrientation(Activity act) {
        try {
            lockToRotation(act);
        } catch (IllegalStateException e) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 214), e);
        }
    }

    public void restoreOrientationSafely() {
        try {
            restoreAllOrientations();
        } catch (IllegalStateException e) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 249), e);
        }
    }

    /**
     * <p>锁定在横屏/竖屏等模式</p>
     * <p>根据当前的屏幕方向和显示旋转角度，锁定到正向或反向的横竖屏，并保存原来请求的方向</p>
     */
    public void lockToRotation(Activity act) {
        // 只处理未固定的屏幕方向
        int req = act.getRequestedOrientation();
        // A second lock call is harmless: after the first, the request is a fixed value outside
        // the set, so the saved original is not overwritten.
        if (!validOrientations.contains(req)) {
            return;
        }

        // 再获取机器当前的情况
        final int currOrientation =
                act.getResources().getConfiguration().orientation;
        final int currDisplayRotation =
                act.getWindowManager().getDefaultDisplay().getRotation();

        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 139)
                + (currOrientation == Configuration.ORIENTATION_LANDSCAPE ? HexDecryptUtils.decrypt(new byte[]{}, 65)
                : HexDecryptUtils.decrypt(new byte[]{}, 248)) + HexDecryptUtils.decrypt(new byte[]{}, 191) + currDisplayRotation, new Object[0]);

        // Example: landscape with rotation 270 or 180 gives REVERSE_LANDSCAPE, landscape with
        // rotation 90 gives LANDSCAPE; portrait with rotation 180 or 90 gives REVERSE_PORTRAIT,
        // otherwise PORTRAIT.
        switch (currOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏，要么设成正向横屏，要么反向横屏
                if (isSdkAbove8()
                        && (currDisplayRotation == Surface.ROTATION_180
                        || currDisplayRotation == Surface.ROTATION_270)
                ) {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            // Any other configuration value, such as undefined, is treated as portrait.
            default:
                // 竖屏，要么设成正向竖屏，要么反向竖屏
                if (isSdkAbove8()
                        && (currDisplayRotation == Surface.ROTATION_180
                        || currDisplayRotation == Surface.ROTATION_90)
                ) {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }

        // 保存锁定前请求的方向，用于恢复
        savedOrientations.put(act, req);
    }

    /**
     * 解除锁定，即恢复原屏幕方向
     */
    public void restoreAllOrientations() {
        if (savedOrientations == null) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 95));
            return;
        }

        if (savedOrientations.size() > 1) {
            // 同时保存了多个activity的方向时打印日志
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 152));
        }

        // Each recorded activity gets back its saved request.
        for (Activity act : savedOrientations.keySet()) {
            if (act != null) {
                act.setRequestedOrientation(savedOrientations.get(act));
            }
        }
        // Cleared so a later restore does nothing until lockToRotation records again.
        savedOrientations.clear();

    }

}
