// Stand-in for the game SDK's screen launcher. The in-app login screen is not part of this
// build: the request is answered, on the main thread, as failed without an account.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActionTransferUtils {

    public interface ActionCallback {
        void onResult(ActionTransfor.DataAction result);
    }

    public static void startAction(Activity activity, String key, final ActionTransfor.DataAction action,
            final ActionCallback callback, boolean showLoading) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                action.resultCode = -102;
                callback.onResult(action);
            }
        });
    }
}
