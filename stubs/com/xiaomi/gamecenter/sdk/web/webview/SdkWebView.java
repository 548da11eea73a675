// Stand-in for the game SDK's web view wrapper with its own history.
package com.xiaomi.gamecenter.sdk.web.webview;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayDeque;

public class SdkWebView {
    public static class HistoryManager {
        final ArrayDeque<String> urls = new ArrayDeque<>();

        public void push(String url) {
            urls.push(url);
        }

        public String gobackHistory() {
            return urls.poll();
        }
    }

    public final HistoryManager historyManager = new HistoryManager();
    private final WebView webView;
    private boolean backNavigation = true;
    public String lastBackEvent;

    public SdkWebView(Context context) {
        webView = new WebView(context);
        webView.setOnKeyListener(new BackKeyListener(this));
    }

    public static boolean isBackNavigationEnabled(SdkWebView v) {
        return v.backNavigation;
    }

    public void setBackNavigationEnabled(boolean enabled) {
        backNavigation = enabled;
    }

    public void loadHistoryUrl(String url) {
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public void dispatchBackEvent(String event) {
        lastBackEvent = event;
    }
}
