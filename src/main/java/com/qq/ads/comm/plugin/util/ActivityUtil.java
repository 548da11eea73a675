/*
 * Finds the Activity behind a Context or a view tree, checks whether an Activity is still usable,
 * reads one global system setting, and can move this app's task to the front. getActivity unwraps
 * ContextWrapper layers recursively. getActivityFromView first tries the root view's context, then
 * falls back to getActivityFromGroup, which walks the children depth first. bringAppToFront and
 * isGlobalSettingEnabled read from the GlobalContext singleton, so its context and config must be
 * set before either is called.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.core.GlobalContext;

import java.util.Iterator;
import java.util.List;

public class ActivityUtil {


  /**
   * Recurses once per wrapper layer until an Activity turns up. A Context that is not a
   * ContextWrapper ends the search with null.
   */
  public static Activity getActivity(Context context) {
    if(!(context instanceof ContextWrapper)){
      return  null;
    }else if(context instanceof Activity){
      return (Activity)context;
    }else{
      Context baseContext = ((ContextWrapper)context).getBaseContext();
      return getActivity(baseContext);
    }
  }

  public static Activity getActivityFromView(View view) {
    if(view != null) {
      // Starting from the root means any view in the same window gives the same answer.
      view = view.getRootView();
      if (view != null) {
        Context context = view.getContext();
        Activity activity = getActivity(context);
        if (activity != null) {
          return activity;
        } else {
          // If the root's own context is no Activity, child views may carry a different context,
          // so the whole tree is searched.
          return view instanceof ViewGroup? getActivityFromGroup((ViewGroup)view) : null;
        }
      }
    }
    return null;
  }

  /**
   * Searches depth first in pre-order: each child's context is checked before its descendants, and
   * the first Activity found wins. A null group or no match gives null.
   */
  public static Activity getActivityFromGroup(ViewGroup group) {
   if(group != null) {
      int childCount = group.getChildCount();
      for (int i = 0; i < childCount; ++i) {
        View child = group.getChildAt(i);
        if (child != null) {
          Context context = child.getContext();
          Activity activity = getActivity(context);
          if (activity != null) {
            return activity;
          }

          if (child instanceof ViewGroup) {
            activity = getActivityFromGroup((ViewGroup)child);
            if (activity != null) {
              return activity;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Runs unless the config flag is set to 0; the flag defaults to 1. On API 23 and above it also
   * needs a runtime permission granted. It then scans at most 20 running tasks and moves the first
   * one whose top activity belongs to this package to the front, with home behind it. Any
   * exception, including a null topActivity, is caught and logged, so callers never see a failure.
   */
  @SuppressLint({"MissingPermission"})
  public static void bringAppToFront(){
    if (GlobalContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{},211), 1) != 0) {
      try {
        Context context = GlobalContext.getInstance().getContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(HexDecryptUtils.decrypt(new byte[]{},91)) == PackageManager.PERMISSION_GRANTED) {

          String serviceName = HexDecryptUtils.decrypt(new byte[]{},100);
          ActivityManager activityManager = (ActivityManager)context.getSystemService(serviceName);
          List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
          if (runningTasks != null) {
            Iterator<ActivityManager.RunningTaskInfo> iterator = runningTasks.iterator();

            ActivityManager.RunningTaskInfo taskInfo;
            // The loop returns silently when no task matches, so it exits only with a matching
            // taskInfo.
            do {
              if (!iterator.hasNext()) {
                return;
              }

              taskInfo = iterator.next();
            } while(!context.getPackageName().equals(taskInfo.topActivity.getPackageName()));
            activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
          }
        }

      } catch (Exception e) {
        LogUtil.log( HexDecryptUtils.decrypt(new byte[]{},211), e);
      }
    }
  }

  /**
   * Before API 17 isDestroyed does not exist, so only isFinishing is checked there; XOR with true
   * is plain negation. A null activity gives false.
   */
  public static boolean isActivityAlive(Activity activity) {
    boolean result;
    if (activity != null) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        result = activity.isFinishing() ^ true;
      } else if (!activity.isFinishing() && !activity.isDestroyed()) {
        result = true;
      } else {
        result = false;
      }
    } else {
      result = false;
    }

    return result;
  }



  /**
   * True only when the named global setting equals exactly 1. A missing setting defaults to 0.
   * Below API 17 Settings.Global is unavailable, so the result is false.
   */
  public static boolean isGlobalSettingEnabled() {
    Context context = GlobalContext.getInstance().getContext();
    boolean result;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      ContentResolver resolver = context.getContentResolver();
      String settingName = HexDecryptUtils.decrypt(new byte[]{},14);
      int value = Settings.Global.getInt(resolver, settingName, 0);
      if (value == 1) {
        result = true;
      } else {
        result = false;
      }
    } else {
      result = false;
    }

    return result;
  }
}
