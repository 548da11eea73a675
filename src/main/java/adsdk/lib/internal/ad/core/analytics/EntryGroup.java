/*
 * Event tracker that logs each event with the ad id under the name tag. For view and click events
 * it then requests every monitor url of the ad on the shared thread pool. The Context argument is
 * not stored. Any other event, a null ad, or an empty or null url list stops right after the log
 * line.
 */
package adsdk.lib.internal.ad.core.analytics;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import adsdk.core.base.common.internal.util.ThreadPools;

/**
 * Ad event tracker: logs the event and calls the ad's monitor urls for views and clicks.
 */
public class EntryGroup<T extends BaseAdInfo> {

    private final String name;

    public EntryGroup(Context context, String name) {
        this.name = name;
    }

    public void track(AdEvent event, T info) {
        // A null ad is logged with id 0 before the method returns.
        Log.i(name, event.value() + " " + (info != null ? info.getId() : 0));
        if (info == null) {
            return;
        }
        // Only VIEW and CLICK map to url lists. Any other event gives null and ends the call.
        final List<String> urls = event == AdEvent.VIEW ? info.getViewMonitorUrls()
                : event == AdEvent.CLICK ? info.getClickMonitorUrls() : null;
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // The requests run on the pool rather than the caller's thread. The list is captured as it
        // is when track is called.
        ThreadPools.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            // The connect and read limits are 10000 ms each, so one url that does
                            // not respond holds the worker for a bounded time.
                            conn.setConnectTimeout(10000);
                            conn.setReadTimeout(10000);
                            // getResponseCode sends the request and waits for the status line. The
                            // returned status is not checked.
                            conn.getResponseCode();
                        } finally {
                            conn.disconnect();
                        }
                    } catch (Exception e) {
                        // Each url is tried on its own. An exception logs a warning with that url,
                        // and the loop moves to the next url.
                        Log.w(name, "monitor failed " + url);
                    }
                }
            }
        });
    }
}
