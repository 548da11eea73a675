/*
 * Each method is marked @JavascriptInterface, so page script in a WebView that adds this object
 * can call it. Each call forwards to the matching CloseListener method, and click passes its type
 * string through unchanged. A null listener turns every call into a no-op.
 */
package misadex.core.sdk.internal.impl.template.web;

import android.webkit.JavascriptInterface;

import ad.internal.internal.internal.internal.template.view.AppContext2;

/** The web template's JavaScript calls, handed to the ad listener. */
public class WebTemplateUIControllerJsBridge {
    private final AppContext2.CloseListener listener;

    public WebTemplateUIControllerJsBridge(AppContext2.CloseListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void close() {
        if (listener != null) listener.onClose();
    }

    @JavascriptInterface
    public void click(String clickType) {
        if (listener != null) listener.onClick(clickType);
    }

    @JavascriptInterface
    public void privacy() {
        if (listener != null) listener.onPrivacy();
    }

    @JavascriptInterface
    public void permission() {
        if (listener != null) listener.onPermission();
    }
}
