/*
 * Extends the landing page JavaScript callee so that a download started from the page is also
 * reported. After the base handling, downloadStart stamps the current time on a JSON copy of the
 * ad info and passes that copy to EventReporter.
 */
package renbezo.sdk.mimo.core.internal.popup.js;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import renbezo.sdk.mimo.core.internal.tracking.EventReporter;

public class DownloadJsCallee extends LPJsCallee {
    public BaseAdInfo info;

    public DownloadJsCallee(Context context, WebView webView, BaseAdInfo info) {
        super(context, webView);
        this.info = info;
    }

    @Override
    public void downloadStart(String url) {
        super.downloadStart(url);
        BaseAdInfo cloneInfo = cloneInfo(info);
        if (cloneInfo != null) {
            cloneInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        // With no info, null is reported rather than skipping the event.
        EventReporter.getInstance().reportDownloadStart(cloneInfo);
    }

    /**
     * cloneByJson gives a separate copy, so the timestamp set in downloadStart does not touch the
     * stored info.
     */
    public final BaseAdInfo cloneInfo(BaseAdInfo info) {
        if (info == null) {
            return null;
        } else {
            return info.cloneByJson();
        }
    }
}
