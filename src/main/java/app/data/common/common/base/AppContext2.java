/*
 * Single shared instance whose getContext returns the context stored in AppContext.context at the
 * moment of the call.
 */
package app.data.common.common.base;

import android.content.Context;

import app.intent.launch.AppContext;

public class AppContext2 {
    public static final AppContext2 instance = new AppContext2();

    public static AppContext2 getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppContext.context;
    }
}
