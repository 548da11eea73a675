/*
 * Robolectric tests for several screens: WebActivity, which loads the URL and title from its
 * intent, SplashActivity used as a message window, RegisterActivity's form, and
 * AdLoader.validateIdCard. The WebActivity tests cover the loaded URL and title, the result code
 * its button sets, the mixed-content mode on an https page, which load errors bring up the error
 * layout, the download confirmation dialog, and the toast shown when no URL is given. Each
 * activity is built with setup(), so onCreate, onStart and onResume have run before any assertion.
 */
package com.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.privevex.RegisterActivity;
import com.renmetec.SplashActivity;
import com.yh.scdr.mi.R;

import app.ads.splash.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ComMiscScreensTest {

    @Test
    public void webPageLoadsItsUrlAndTitle() {
        // URL and title go under the extra keys returned by the two decrypt calls, and are read
        // back from the WebView and the title TextView.
        Intent intent = new Intent()
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 44), "http://127.0.0.1/page")
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 37), "Title");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/page", shadowOf((WebView) page.findViewById(R.id.sq)).getLastLoadedUrl());
        assertEquals("Title", ((TextView) page.findViewById(R.id.gss)).getText().toString());
        // The button handler is called directly with a null view, and it must set result code 2
        // and finish the page.
        page.onFreegetButtonClick(null);
        assertEquals(2, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void securePageLoadsWithoutAllowingInsecureScripts() {
        Intent intent = new Intent().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 44), "https://127.0.0.1/page");
        WebView view = Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.sq);
        assertEquals("https://127.0.0.1/page", shadowOf(view).getLastLoadedUrl());
        // Compatibility mode is the WebSettings level between always allow and never allow, in
        // which WebView may load some insecure passive content on an https page but blocks
        // insecure active content such as scripts.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
    }

    @Test
    public void failedImageKeepsThePageAndAFailedPageShowsTheErrorView() {
        Intent intent = new Intent().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 44), "http://127.0.0.1/page");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = page.findViewById(R.id.sq);
        // One host-lookup error is used for both calls below, so isForMainFrame is the only thing
        // that differs between them.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "not found";
            }
        };
        // The WebViewClient that the page installed is called directly, and for a request that is
        // not for the main frame the page URL stays loaded and the error layout stays hidden.
        shadowOf(view).getWebViewClient().onReceivedError(view, request(false), error);
        assertEquals("http://127.0.0.1/page", shadowOf(view).getLastLoadedUrl());
        assertNotEquals(View.VISIBLE, page.errorLayout.getVisibility());
        // The same error on a main-frame request must make the error layout visible.
        shadowOf(view).getWebViewClient().onReceivedError(view, request(true), error);
        assertEquals(View.VISIBLE, page.errorLayout.getVisibility());
    }

    /**
     * Builds a request for an image URL whose main-frame flag is the argument; the rest is fixed
     * at GET, no redirect, no gesture and null headers.
     */
    private static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1/img.png");
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    @Test
    public void downloadConfirmClosedWithBackIsShownAgainOnNextDownload() {
        Intent intent = new Intent().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 44), "http://127.0.0.1/page");
        WebView view = Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.sq);
        // Calling the listener the page set on its WebView runs the same path as a download
        // started by the page.
        DownloadListener downloads = shadowOf(view).getDownloadListener();
        downloads.onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1L);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // cancel() closes the dialog the way the back key does, taking its cancel path and not a
        // button's.
        first.cancel();
        // Idling lets the dismissal work run before the second download begins.
        shadowOf(Looper.getMainLooper()).idle();
        downloads.onDownloadStart("http://127.0.0.1/b.apk", "", "", "", 1L);
        // The second download must build and show a new dialog rather than reuse the cancelled one
        // or skip showing it.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void webPageWithoutUrlClosesWithAMessage() {
        // With no URL extra, the page finishes during setup and shows a toast whose text is the
        // result of the decrypt call.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 153), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageWindowShowsItsMessageAndClosesOnItsButton() {
        // The message goes under the extra key from the decrypt call, and clicking the button view
        // must finish the window.
        Intent intent = new Intent().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 250), "Hello");
        SplashActivity window = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals("Hello", ((TextView) window.findViewById(R.id.k3u)).getText().toString());
        window.findViewById(R.id.re5).performClick();
        assertTrue(window.isFinishing());
    }

    @Test
    public void registrationFormRefusesDifferentPasswords() {
        // All five fields are filled and the two password fields differ, so only the password
        // check can refuse the form; the email joins two parts around a string from the decrypt
        // call.
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.u3j)).setText("me" + HexDecryptUtils.decrypt(new byte[]{}, 49) + "mail");
        ((EditText) form.findViewById(R.id.es)).setText("secret1");
        ((EditText) form.findViewById(R.id.hcm)).setText("secret2");
        ((EditText) form.findViewById(R.id.uk4)).setText("Name");
        ((EditText) form.findViewById(R.id.a67)).setText("123");
        // attemptRegister is called directly, and idling lets any posted work show its toast
        // before the text is read.
        form.attemptRegister();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 128), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the later check see only toasts shown after this point.
        ShadowToast.reset();
        // This click opens a dialog, and pressing its positive button must leave the form open
        // with the same toast text as the first attempt.
        form.findViewById(R.id.tv_realname_register).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 128), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idNumberThatCannotBeReadIsNotAccepted() {
        // A null id number must not give back the string the decrypt call returns.
        assertNotEquals(HexDecryptUtils.decrypt(new byte[]{}, 110), AdLoader.validateIdCard(null));
    }
}
