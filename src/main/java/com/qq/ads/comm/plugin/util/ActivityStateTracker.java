/*
 * Tracks the lifecycle state of every activity, grouped by task id, where each task maps an
 * activity's hashCode to the code of its latest callback. As an ActivityLifecycleCallbacks
 * implementation, its callbacks are driven by the platform once the instance is registered, and
 * each callback overwrites the activity's entry. onActivityCreated reads the task's most recently
 * inserted entry to clean up a configuration-change leftover or to mark a new top activity. A
 * single shared instance is obtained through getInstance.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// States: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed for a configuration change
public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityStateTracker instance;
    /**
     * Outer key is the task id; inner map is activity hashCode to state code. LinkedHashMap keeps
     * insertion order, and re-putting an existing key does not move it, so the last entry is the
     * newest activity still present in the task.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskActivityStates = new SparseArray<>();
    /**
     * Zero means no activity is marked; it is cleared only when the marked activity itself is
     * destroyed.
     */
    public int topActivityHash;

    /**
     * Creates and stores an empty map for an unseen task, so even read-only paths such as
     * getLastState add a task entry.
     */
    private LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> map = this.taskActivityStates.get(activity.getTaskId());
        if (map != null) {
            return map;
        }
        LinkedHashMap<Integer, Integer> map2 = new LinkedHashMap<>();
        this.taskActivityStates.put(activity.getTaskId(), map2);
        return map2;
    }

    private void recordState(Activity activity, int state) {
        // Overwrites the previous state in place; the activity keeps its original position in
        // iteration order.
        getTaskStates(activity).put(Integer.valueOf(activity.hashCode()), Integer.valueOf(state));
    }

    private void recordEvent(Activity activity, String str) {
    }

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * threads that skip the lock.
     */
    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the whole task map to reach its final entry, returning null when the task has no
     * activities.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        Iterator<Map.Entry<Integer, Integer>> it = getTaskStates(activity).entrySet().iterator();
        Map.Entry<Integer, Integer> next = null;
        while (it.hasNext()) {
            next = it.next();
        }
        return next;
    }

    public int getTopActivityHash() {
        return this.topActivityHash;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Example: activity A is destroyed for a rotation and left with state 6; when its new
        // instance is created, the last entry is A's old hash with 6, so that stale entry is
        // removed before the new hash is recorded as 1.
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        if (lastState != null) {
            if (lastState.getValue().intValue() == 6) {
                getTaskStates(activity).remove(lastState.getKey());
            } else if (lastState.getValue().intValue() == 5) {
                this.topActivityHash = activity.hashCode();
            }
        }
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 118));
        recordState(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy keeps the entry as 6 so the next onActivityCreated can
        // recognise and drop it; any other destroy removes the entry immediately.
        if (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            getTaskStates(activity).remove(Integer.valueOf(activity.hashCode()));
        }
        if (activity.hashCode() == this.topActivityHash) {
            this.topActivityHash = 0;
        }
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 116));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 151));
        recordState(activity, 4);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 11));
        recordState(activity, 3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 57));
        recordState(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 37));
        recordState(activity, 5);
    }
}
