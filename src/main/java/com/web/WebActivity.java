/*
 * Hosts one WebView page whose URL comes from the launching intent, and reports outcomes to the
 * caller through activity results. onCreate configures the settings and wires up the helpers:
 * ViewClient handles navigation and error display, ChromeClient handles alerts, titles, progress
 * and file picking, DownloadHandler handles confirmed downloads, and JsBridge lets page script set
 * result codes or close the screen. The shared fields errorState, loadingView and errorLayout
 * carry page state between these callbacks and the reload button. File picking takes two steps:
 * onShowFileChooser stores a callback and opens a chooser, and onActivityResult later completes
 * that callback and clears it.
 */
package com.web;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import java.math.BigDecimal;

import sdk.core.lib.util.log.Logger2;
import sdk.core.lib.lib.core.DownloadTask;
import sdk.core.lib.util.lib.AdLoader;

public class WebActivity extends Activity  {
    public TextView reloadView;
    public int progress;
    public WebView webView;
    public RelativeLayout errorLayout;
    /**
     * Request code that tags the chooser's result; onActivityResult ignores a successful result
     * that carries any other request code.
     */
    private static final int FILE_CHOOSER_RC = 36865;
    /**
     * Pending answer slot from the WebView's file chooser. onShowFileChooser sets it, and a new
     * request replaces it. It is set back to null once a selection or cancel has been delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Indicator shown while a page loads. Every use checks it for null because the layout lookup
     * may not find it.
     */
    public View loadingView = null;
    // 加载出错时为 1，重新加载时为 0
    public int errorState = 0;

    /**
     * 启动文件选择
     */
    public final void openFileChooser(){

        // Builds a chooser from strings supplied by the decrypt helpers and starts it for a
        // result. The answer comes back in onActivityResult under FILE_CHOOSER_RC, which passes it
        // to filePathCallback.
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 8));

        intent.addCategory(HexDecryptUtils.decrypt(new byte[]{}, 231));

        intent.setType(Base64DecryptUtils.decrypt(new byte[]{}, 237));

        Intent destIntent = Intent.createChooser(intent, Base64DecryptUtils.decrypt(new byte[]{}, 221));

        startActivityForResult(destIntent, FILE_CHOOSER_RC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        String tag = HexDecryptUtils.decrypt(new byte[]{}, 244);
        Log.d(tag, HexDecryptUtils.decrypt(new byte[]{}, 42) + requestCode + HexDecryptUtils.decrypt(new byte[]{}, 26));
        // The result code decides the outcome. RESULT_OK with the matching request code delivers
        // the picked Uri. RESULT_CANCELED delivers null. Every other path returns early and keeps
        // the callback.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == FILE_CHOOSER_RC && filePathCallback != null) {
                    // A null intent or missing data still produces a one-element array holding
                    // null, not an empty array.
                    Uri file = (null == intent) ? null : intent.getData();
                    filePathCallback.onReceiveValue(new Uri[]{file});
                    break;
                }
                // A successful result for another request, or one with no pending callback,
                // returns before the reset below and leaves filePathCallback as it was.
                return;
            case Activity.RESULT_CANCELED:
                if (filePathCallback == null){
                    return;
                }
                // Passing null reports a cancelled pick, so the page can ask for a file again.
                filePathCallback.onReceiveValue(null);
                break;
            default:
                // Other codes, such as RESULT_FIRST_USER, also leave the callback pending.
                return;
        }
        // Reached only after a value was delivered. Clearing here stops a second delivery to the
        // same callback.
        filePathCallback = null;

    }

    /**
     * Drives navigation and the load lifecycle of webView. It toggles loadingView and errorLayout
     * and records failures in errorState for onPageFinished to read.
     */
    public class ViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String tog = Base64DecryptUtils.decrypt(new byte[]{}, 136);
            Log.d(tog, HexDecryptUtils.decrypt(new byte[]{}, 190));
            // Any new navigation first hides a previously shown error layout.
            WebActivity.this.errorLayout.setVisibility(View.GONE);
            // URLs starting with either prefix stay in the WebView, since returning false lets it
            // load them. Every other URL is handed to another activity.
            if (url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 231)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 11))) {
                return false;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 199), uri);
                WebActivity.this.startActivity(intent);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            String tog = Base64DecryptUtils.decrypt(new byte[]{}, 48);
            Log.d(tog, Base64DecryptUtils.decrypt(new byte[]{}, 85));
            WebActivity.this.errorLayout.setVisibility(View.GONE);
            if (WebActivity.this.loadingView != null) {
                WebActivity.this.loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            String tog = HexDecryptUtils.decrypt(new byte[]{}, 152);
            Log.d(tog, Base64DecryptUtils.decrypt(new byte[]{}, 62));

            if (WebActivity.this.loadingView != null) {
                WebActivity.this.loadingView.setVisibility(View.GONE);
            }
            // errorState stays 1 until the reload button resets it. So every page that finishes
            // after a failure shows errorLayout again, including the pages loaded by the error
            // handlers below.
            if (WebActivity.this.errorState == 1 && WebActivity.this.errorLayout != null) {
                WebActivity.this.errorLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Older, deprecated callback that the WebView raises only for main-page failures, so it
         * needs no frame check.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String tog = Base64DecryptUtils.decrypt(new byte[]{}, 152);
            Log.d(tog, Base64DecryptUtils.decrypt(new byte[]{}, 99) + description);
            WebActivity.this.errorState = 1;
            if (WebActivity.this.loadingView != null) {
                WebActivity.this.loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                // Replaces the failed page by loading URLs from the helpers. errorState is already
                // 1, so when these loads finish, errorLayout is shown again.
                view.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 144));
                WebActivity.this.webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 25)
                        + Base64DecryptUtils.decrypt(new byte[]{}, 209));
            }
            if (WebActivity.this.errorLayout != null) {
                WebActivity.this.errorLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Newer overload, used from API 23, which is called for every failed resource, including
         * images and subframes.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            String tog = Base64DecryptUtils.decrypt(new byte[]{}, 100);
            Log.d(tog, HexDecryptUtils.decrypt(new byte[]{}, 118) + error);
            // A failed subresource, such as one broken image, must not switch the whole page to
            // the error state, so only main-frame errors go on.
            if (!request.isForMainFrame()) {
                return;
            }
            WebActivity.this.errorState = 1;
            if (WebActivity.this.loadingView != null) {
                WebActivity.this.loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 220));
                WebActivity.this.webView.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 161)
                        + Base64DecryptUtils.decrypt(new byte[]{}, 221));
            }
            if (WebActivity.this.errorLayout != null) {
                WebActivity.this.errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 123) + message);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String alert = Base64DecryptUtils.decrypt(new byte[]{}, 226);
            String confirm = HexDecryptUtils.decrypt(new byte[]{}, 106);
            // When the device language differs from the helper-supplied code, the dialog title and
            // button switch to the alternate strings.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 54))) {
                alert = HexDecryptUtils.decrypt(new byte[]{}, 160);
                confirm = Base64DecryptUtils.decrypt(new byte[]{}, 132);
            }

            builder.setTitle(alert).setMessage(message).setPositiveButton(confirm, null);
            // The listener consumes every key, including back, and the builder is set not
            // cancelable, so only the positive button can close the alert.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 20) + keyCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 39) + event);
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            // The alert is confirmed as soon as it is shown, so page script resumes without
            // waiting for the user. Returning true tells the WebView the app handled the alert
            // itself.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 188) + newProgress);
            // Stores the latest load percentage, from 0 to 100.
            WebActivity.this.progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 102) + title);
            // A non-empty title extra from the intent takes precedence, so the page title fills
            // the header only when that extra is missing or empty.
            String titleExtra = WebActivity.this.getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 108));
            TextView textTitle = WebActivity.this.findViewById(R.id.gss);
            if (titleExtra == null || titleExtra.length() == 0) {
                textTitle.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 85));
            // Returning true commits this activity to answer valueCallback. It is kept in
            // filePathCallback until onActivityResult delivers a value or a cancel.
            WebActivity.this.filePathCallback = valueCallback;
            WebActivity.this.openFileChooser();
            return true;
        }
    }

    /**
     * Methods callable from page script under the name registered in onCreate. The WebView runs
     * them on a background thread, not the main thread.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void giveReward(String str) {
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 249), str);
            // setResult only records the code and data; the caller receives them when the activity
            // finishes. A later call overwrites them: giveReward followed by jumpTo leaves code 3
            // with the jumpTo string.
            WebActivity.this.setResult(2, intent);
        }

        @JavascriptInterface
        public void goback() {
            // Closes the activity, because onBackPressed calls finish.
            WebActivity.this.onBackPressed();
        }

        @JavascriptInterface
        public void jumpTo(String str) {
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 126), str);
            WebActivity.this.setResult(3, intent);
        }
    }

    /**
     * Asks the user before any download and, on confirmation, passes the URL to AdLoader. The url
     * and dialog fields are shared between the listener, the dialog's buttons and startDownload.
     */
    public class DownloadHandler implements DownloadListener {
        public String url;
        public Dialog dialog;

        public DownloadHandler () {

        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is used. The user agent, disposition, MIME type and length are ignored.
            this.showConfirmDialog(url);
        }
        public final void startDownload(String url) {
            // Fills a DownloadTask whose title text depends on whether the device language matches
            // the helper-supplied code.
            DownloadTask task = new DownloadTask();
            task.kind = 0;
            task.slot = 0;
            task.priority = 1;
            String title = Base64DecryptUtils.decrypt(new byte[]{}, 178);
            String language = WebActivity.this.getResources().getConfiguration().locale.getLanguage();
            if (!language.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 240))) {
                title = Base64DecryptUtils.decrypt(new byte[]{}, 29);
            }
            task.title = title;
            task.url = url;
            task.retries = 0;

            AdLoader popup = AdLoader.create(WebActivity.this);
            AdLoader.Request popupTask = new AdLoader.Request(task.url);
            popupTask.setTitle(task.title);
            // The id is a fixed prefix plus the current time in milliseconds, so requests made in
            // different milliseconds get distinct ids.
            popupTask.setId(HexDecryptUtils.decrypt(new byte[]{}, 24) + System.currentTimeMillis());
            popup.load(popupTask);
        }
        public final void showConfirmDialog(String url) {
            // The url is stored before the dialog check. A download reported while the dialog is
            // still open replaces the pending URL, and confirming then downloads the latest one.
            this.url = url;
            // A non-null dialog means one is already showing, so at most one confirmation is open
            // at a time.
            if (dialog == null) {
                String title = Base64DecryptUtils.decrypt(new byte[]{}, 101);
                String message = HexDecryptUtils.decrypt(new byte[]{}, 45);
                String positiveButton = Base64DecryptUtils.decrypt(new byte[]{}, 131);
                String negativeButton = HexDecryptUtils.decrypt(new byte[]{}, 56);
                String language = WebActivity.this.getResources().getConfiguration().locale.getLanguage();
                if (!language.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
                    title = Base64DecryptUtils.decrypt(new byte[]{}, 50);
                    message = HexDecryptUtils.decrypt(new byte[]{}, 213);
                    positiveButton = HexDecryptUtils.decrypt(new byte[]{}, 43);
                    negativeButton = Base64DecryptUtils.decrypt(new byte[]{}, 119);
                }
                dialog = new AlertDialog.Builder(WebActivity.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownload(DownloadHandler.this.url);
                                // Each way out of the dialog sets dialog back to null: confirm,
                                // decline and cancel. Without that, later downloads would never
                                // show a new prompt.
                                DownloadHandler.this.dialog = null;
                            }
                        })
                        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadHandler.this.dialog = null;
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                DownloadHandler.this.dialog = null;
                            }
                        })
                        .show();
                // Applied after show. Touches outside no longer dismiss the dialog, but the back
                // key can still cancel it through the cancel listener.
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes at once rather than stepping back through the WebView's history.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to onBackPressed and consumed by returning true. Every other key gets the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        return true;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();
        setContentView(R.layout.syc);
        this.loadingView = findViewById(R.id.rre);
        this.errorLayout = findViewById(R.id.p8k);
        this.reloadView = findViewById(R.id.jnt);
        // The error layout starts hidden and is shown only by the load callbacks in ViewClient.
        this.errorLayout.setVisibility(View.GONE);
        TextView btnFreget = findViewById(R.id.ira);
        // When the device language differs from the helper-supplied code, the button label is
        // replaced.
        if (btnFreget != null && !getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 191))) {
            btnFreget.setText(HexDecryptUtils.decrypt(new byte[]{}, 80));
        }
        this.webView = findViewById(R.id.sq);
        WebSettings settings2 = this.webView.getSettings();
        settings2.setJavaScriptEnabled(true);
        settings2.setDomStorageEnabled(true);
        settings2.setAllowContentAccess(true);
        // File and content URLs may load, but the two settings below stop scripts from file URLs
        // from reaching other files or origins.
        settings2.setAllowFileAccess(true);
        settings2.setAllowFileAccessFromFileURLs(false);
        settings2.setAllowUniversalAccessFromFileURLs(false);
        settings2.setUseWideViewPort(true);
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings2.setJavaScriptCanOpenWindowsAutomatically(true);
        settings2.setLoadWithOverviewMode(true);
        settings2.setDisplayZoomControls(false);
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, so the call is guarded by SDK level.
            settings2.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (i >= Build.VERSION_CODES.O) {
            settings2.setSafeBrowsingEnabled(true);
        }
        Intent godIntent = getIntent();
        String url = godIntent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 44));
        String title = godIntent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 37));
        String stringExtra2 = godIntent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 120));
        // Built-in zoom is enabled only when the extra equals one of two specific strings. A
        // missing or different value disables it.
        if (!TextUtils.isEmpty(stringExtra2) && (stringExtra2.equals(Base64DecryptUtils.decrypt(new byte[]{}, 63))
                || stringExtra2.equals(HexDecryptUtils.decrypt(new byte[]{}, 229)))) {
            settings2.setBuiltInZoomControls(true);
        } else {
            settings2.setBuiltInZoomControls(false);
        }
        int orientation = getResources().getConfiguration().orientation;
        // Text zoom is scaled only in portrait and for one specific extra value. It is the screen
        // width over 860, rounded half-up to two decimals, times 250. A 1080-pixel width gives
        // 1.2558, then 1.26, then 315. A 720-pixel width gives 0.84, then 210.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE && orientation == Configuration.ORIENTATION_PORTRAIT && !TextUtils.isEmpty(stringExtra2)
                && stringExtra2.equals(HexDecryptUtils.decrypt(new byte[]{}, 161))) {
            Resources resources = getResources();
            float widthPixels = resources.getDisplayMetrics().widthPixels;
            BigDecimal widthScale = new BigDecimal(widthPixels / 860.0f);
            settings2.setTextZoom((int) (widthScale.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 250.0d));
        }
        // Without a URL a short toast is shown, its text chosen by language, and the activity
        // finishes.
        if (url != null) {
            this.webView.loadUrl(url);
        } else {
            String appendStr = HexDecryptUtils.decrypt(new byte[]{}, 153);
            String languageMark = getResources().getConfiguration().locale.getLanguage();
            if (languageMark.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
                appendStr = Base64DecryptUtils.decrypt(new byte[]{}, 40);
            }
            Toast.makeText(this, appendStr, Toast.LENGTH_SHORT).show();
            finish();
        }
        Logger2.record(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 224) + url);
        // The reload button fades itself in, hides the error layout and, when the intent URL is
        // not empty, shows the loading indicator. It resets errorState to 0 so that later page
        // finishes no longer show the error layout, then reloads the URL.
        this.reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();
                if (WebActivity.this.webView != null) {
                    WebActivity.this.errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (WebActivity.this.loadingView != null) {
                            WebActivity.this.loadingView.setVisibility(View.VISIBLE);
                        }
                        WebActivity.this.errorState = 0;
                        WebActivity.this.webView.loadUrl(url);
                    }
                }
            }
        });
        this.webView.setWebViewClient(new ViewClient());
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setDownloadListener(new DownloadHandler());
        // Makes JsBridge's methods callable by script in pages loaded in this WebView.
        this.webView.addJavascriptInterface(new JsBridge(), Base64DecryptUtils.decrypt(new byte[]{}, 251));
        if (title != null) {
            ((TextView) findViewById(R.id.gss)).setText(title);
        }
        // When a title is supplied, the close button is removed from its parent and the WebView is
        // resized to fill the parent below view vsf.
        if (title != null) {
            ImageButton btnClose = findViewById(R.id.m2d);

            if (btnClose != null) {
                ViewGroup parent = (ViewGroup) btnClose.getParent();
                if (parent != null) {
                    parent.removeView(btnClose);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                params.addRule(RelativeLayout.BELOW, R.id.vsf);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }

    }

    public void onFreegetButtonClick(View view) {
        // Reports result code 2 without data, whereas giveReward attaches a string, and then
        // finishes.
        setResult(2);
        finish();
    }

    public void onCloseButtonClick(View view) {
        // Behaves exactly like the back key and finishes the activity.
        onBackPressed();
    }
}
