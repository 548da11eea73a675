package app.core.sdk.sdk.base;

import android.content.Context;

/**
 * Holds the application context for the SDK; set at the app's start.
 */
public class SdkContext {
    private static final SdkContext instance = new SdkContext();

    private Context context;

    public static SdkContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
