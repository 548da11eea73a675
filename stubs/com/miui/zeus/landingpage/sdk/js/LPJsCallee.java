// Stand-in for the landing-page SDK's JavaScript callee that a landing WebView calls into.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

public class LPJsCallee {
    public LPJsCallee(Context context, WebView webView) {
    }

    // The page asked to start a download; the SDK's downloader is not part of this build.
    public void downloadStart(String url) {
    }
}
