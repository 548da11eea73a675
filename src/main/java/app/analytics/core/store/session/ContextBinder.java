/*
 * Copies the launch context into a public field on attach; before attach that field is null.
 */
package app.analytics.core.store.session;

import android.content.Context;

import app.intent.launch.AppContext;

public class ContextBinder {
    public static final ContextBinder instance = new ContextBinder();
    public Context context;

    public static ContextBinder getInstance() {
        return instance;
    }

    public void attach() {
        context = AppContext.getContext();
    }
}
