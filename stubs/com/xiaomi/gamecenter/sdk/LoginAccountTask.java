// Stand-in for the login follow-up task: keeps the account in the app info.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class LoginAccountTask implements Runnable {
    public final LoginTask task;
    public final MiAccountInfo account;

    public LoginAccountTask(LoginTask task, MiAccountInfo account) {
        this.task = task;
        this.account = account;
    }

    @Override
    public void run() {
        MiCommplatform.getInstance().getMiAppInfo().setAccount(account);
    }
}
