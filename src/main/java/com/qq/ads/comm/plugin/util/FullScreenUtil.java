/*
 * Saves, restores and forces the full-screen state of the Activity behind a Context. The state
 * covers the system ActionBar, the window FLAG_FULLSCREEN bit and the bar adapter from
 * BarController. getFullScreenFlags packs the current state into an int, and applyFullScreenFlags
 * takes such an int and sets each part back. enterFullScreen hides both bars and sets the
 * fullscreen window flag. Two checks report whether a class looked up by name can be loaded on API
 * 14 or higher.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.widget.BarAdapter;
import com.qq.e.comm.plugin.widget.BarController;

public class FullScreenUtil {
    // Flag bits: 1/2 action bar shown/hidden, 4/8 bar adapter active/inactive,
    // 16/32 window not fullscreen/fullscreen.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getFullScreenFlags(Context context) {
        // Each part adds a bit only when its object exists, so 0 means none was found.
        int fullScreenFlags = 0;
        BarController actionBarController = BarController.from(context);
        if (actionBarController != null) {
            fullScreenFlags = 0 | (isActionBarShowing(actionBarController) ? 4 : 8);
        }
        Activity activity = getActivityFromContext(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                fullScreenFlags |= actionBar.isShowing() ? 1 : 2;
            }
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            if (layoutParams != null) {
                // The result gets exactly one of 16 or 32 whenever the window attributes are
                // non-null.
                if ((layoutParams.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
                    fullScreenFlags |= 32;
                } else {
                    fullScreenFlags |= 16;
                }
            }
        }
        return fullScreenFlags;
    }

    /**
     * A part whose bits are both clear is left unchanged, so 0 changes nothing. When both bits are
     * set, 4 wins over 8, hide (2) wins over show (1), and 16 wins over 32. A value from
     * getFullScreenFlags has at most one bit per pair, so applying it restores the state it
     * recorded.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void applyFullScreenFlags(Context context, int fullScreenFlags) {
        BarController actionBarController = BarController.from(context);
        if (actionBarController != null) {
            if ((fullScreenFlags & 4) > 0) {
                setActionBarShown(actionBarController, true);
            } else if ((fullScreenFlags & 8) > 0) {
                setActionBarShown(actionBarController, false);
            }
        }
        Activity activity = getActivityFromContext(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if ((fullScreenFlags & 2) > 0) {
                    actionBar.hide();
                } else if ((fullScreenFlags & 1) > 0) {
                    actionBar.show();
                }
            }
            if ((fullScreenFlags & 16) > 0) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if ((fullScreenFlags & 32) > 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Animation is turned off before the toggle so the bar changes state without animating.
     */
    public static void setActionBarShown(BarController actionBarController, boolean shown) {
        BarAdapter actionBarAdapter = actionBarController.getAdapter();
        if (actionBarAdapter != null) {
            actionBarAdapter.setAnimated(false);
            if (shown) {
                actionBarAdapter.activate();
            } else {
                actionBarAdapter.deactivate();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enterFullScreen(Context context) {
        BarController actionBarController = BarController.from(context);
        if (actionBarController != null) {
            setActionBarShown(actionBarController, false);
        }
        Activity activity = getActivityFromContext(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            // setFlags with the same value as flag and mask turns FLAG_FULLSCREEN on and leaves
            // the other window flags unchanged.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * True only when the class named by the decoded string loads and the device runs API 14 or
     * higher. A missing class gives false.
     */
    public static boolean isAdClassAvailable() {
        boolean available = false;
        try {
            Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 214));
            if (isApi14OrAbove()) {
                available = true;
            }
        } catch (ClassNotFoundException e) {
        }
        return available;
    }

    /**
     * Unwraps nested ContextWrapper base contexts until an Activity is found. An application
     * context or a null context gives null.
     */
    public static Activity getActivityFromContext(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return getActivityFromContext(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    public static boolean isApi14OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * A controller without an adapter counts as not showing, so getFullScreenFlags records bit 8
     * for it.
     */
    public static boolean isActionBarShowing(BarController actionBarController) {
        BarAdapter actionBarAdapter = actionBarController.getAdapter();
        if (actionBarAdapter == null) {
            return false;
        }
        return actionBarAdapter.isActive();
    }

    /**
     * Same check as isAdClassAvailable with a different decoded class name.
     */
    public static boolean isAdClassAvailableAlt() {
        try {
            Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 27));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return true;
            }
            return false;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
