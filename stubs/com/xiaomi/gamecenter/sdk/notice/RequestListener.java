// Stand-in for the notice module's request listener.
package com.xiaomi.gamecenter.sdk.notice;

public class RequestListener {
    public void onRequestStart() {
    }

    public void onRequestError(String errorMsg) {
    }
}
