/*
 * Shows an HTML ad template in a transparent WebView that fills this layout. The constructor
 * builds and configures the WebView. loadHtml removes three JavaScript interfaces, adds a bridge
 * that carries the current close listener, and loads the markup. When the view is detached, the
 * WebView is stopped and destroyed, so it cannot be used afterwards.
 */
package ad.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ad.internal.internal.internal.internal.template.view.AppContext2;
import misadex.core.sdk.internal.impl.template.web.WebTemplateUIControllerJsBridge;

public class WebTemplateView extends EventRecordFrameLayout {

    public WebView webView;
    public AppContext2.CloseListener closeListener;

    /**
     * Setting any WebViewClient makes page navigation happen inside this WebView instead of in an
     * external browser.
     */
    public WebViewClient webViewClient = new WebViewClient() {
    };


    public WebTemplateView(Context context) {
        super(context);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        // The application context keeps the WebView from holding on to the hosting activity.
        webView = new WebView(context.getApplicationContext());
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setAllowFileAccess(false);

        // The transparent background lets whatever is behind the template show through where the
        // HTML paints nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webView, params);
    }

    public void loadHtml(String html) {
        // Null or empty markup is ignored, so whatever was loaded before stays on screen.
        if (TextUtils.isEmpty(html)) {
            return;
        }

        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 150));
        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 66));
        webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 184));

        // The bridge gets the close listener set at this moment, so
        // setTemplateUIControllerAdListener must be called before loadHtml to reach it.
        WebTemplateUIControllerJsBridge weTemplateUIControllerJsBridge = new WebTemplateUIControllerJsBridge(closeListener);
        webView.addJavascriptInterface(weTemplateUIControllerJsBridge,
                Base64DecryptUtils.decrypt(new byte[]{}, 134));

        String mimeType = HexDecryptUtils.decrypt(new byte[]{}, 108);
        String encoding = HexDecryptUtils.decrypt(new byte[]{}, 144);
        // With a null base URL, relative links in the markup have no origin to resolve against.
        webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is removed from this layout first, so it is destroyed while no longer
        // attached.
        removeAllViews();
        // The null check makes a second detach harmless. After the first detach webView is null,
        // so loadHtml cannot be used any more.
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void setTemplateUIControllerAdListener(AppContext2.CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
