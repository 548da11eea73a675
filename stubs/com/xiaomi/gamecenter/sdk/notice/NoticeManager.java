// Stand-in for the notice module: no notice server in this build, the request ends in its error callback.
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener;

public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();
    public NoticeEventListener eventListener;

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void setNoticeEventListener(NoticeEventListener listener) {
        eventListener = listener;
    }

    public void requestNotice(Application app, RequestListener listener) {
        listener.onRequestStart();
        listener.onRequestError("no notice server");
    }
}
