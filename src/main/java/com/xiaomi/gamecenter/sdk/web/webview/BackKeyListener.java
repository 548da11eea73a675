/*
 * Handles key events for a web view so the back key navigates inside it instead of leaving it. On
 * a back key press it first takes the previous URL from the view's own history manager and loads
 * it, then falls back to the underlying web view's history. When back navigation is turned off for
 * the view, it hands the press to the page as a dispatched back event. In every case it handles,
 * it consumes the key; otherwise it returns false so the press is handled elsewhere.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class BackKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SdkWebView webView;
    public BackKeyListener(SdkWebView webView){
        this.webView =webView;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // When the patch proxy reports it supports this method, its boolean result is returned
        // instead of running the logic below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v,new Integer(keyCode), event}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // Each press delivers a down and an up event; reacting only to ACTION_DOWN stops one press
        // from navigating back twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (SdkWebView.isBackNavigationEnabled(webView)) {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 105));
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 28));
                    // A null or empty URL means the history manager has nothing to return to, so
                    // the web view's own history is tried next.
                    String url = webView.historyManager.gobackHistory();
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 60) + url);
                    if (!TextUtils.isEmpty(url)) {
                        webView.loadHistoryUrl(url);
                        return true;
                    } else if (webView.getWebView().canGoBack()) {
                        webView.getWebView().goBack();
                        return true;
                    }
                } else {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 225));
                    // With back navigation disabled, the press is always consumed here so the page
                    // decides what back means.
                    webView.dispatchBackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 100));
                    return true;
                }
            }
        }
        return false;
    }
}
