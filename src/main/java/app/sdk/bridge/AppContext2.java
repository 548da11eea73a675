/*
 * Provides the current top activity by reading AppContext's weak activity reference, returning
 * null when it is unset.
 */
package app.sdk.bridge;

import android.app.Activity;

import app.intent.launch.AppContext;

public interface AppContext2{

    Activity getTopActivity();

    static AppContext2 getInstance() {
        return () -> AppContext.activityRef == null ? null : AppContext.activityRef.get();
    }
}
