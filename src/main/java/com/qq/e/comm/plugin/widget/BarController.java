package com.qq.e.comm.plugin.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The action bar of the Activity behind a context. */
public class BarController {

    private final Activity activity;

    private BarController(Activity activity) {
        this.activity = activity;
    }

    /** The controller of the context's Activity, or null when there is no Activity. */
    public static BarController from(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? new BarController((Activity) context) : null;
    }

    /** The adapter of the action bar, or null when the Activity has none. */
    public BarAdapter getAdapter() {
        return activity.getActionBar() == null ? null : new BarAdapter(activity.getActionBar());
    }
}
