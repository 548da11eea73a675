// Stand-in for the login screen's result callback: wakes the waiting login task.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

public class LoginActionCallback implements ActionTransferUtils.ActionCallback {
    public final LoginActionRunnable runnable;
    public final ActionTransfor.DataAction action;
    public final byte[] lock;
    public boolean answered;

    public LoginActionCallback(LoginActionRunnable runnable, ActionTransfor.DataAction action, byte[] lock) {
        this.runnable = runnable;
        this.action = action;
        this.lock = lock;
    }

    @Override
    public void onResult(ActionTransfor.DataAction result) {
        synchronized (lock) {
            action.resultCode = result.resultCode;
            if (result != action) {
                action.bundle.putAll(result.bundle);
            }
            answered = true;
            lock.notifyAll();
        }
    }
}
