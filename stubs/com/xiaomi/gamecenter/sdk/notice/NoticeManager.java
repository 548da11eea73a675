// Stand-in for the notice module: no notice server in this build, the request ends in its error callback.
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Application;

public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void requestNotice(Application app, RequestListener listener) {
        listener.onRequestStart();
        listener.onRequestError("no notice server");
    }
}
