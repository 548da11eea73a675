/*
 * Adds monitor URLs on top of AdLoader's actions for ad info of type T. trackEvent moves the work
 * onto BackgroundExecutor, where it builds the action with TAG and the ad's pass-back, attaches
 * the monitor URLs that match the event, and tracks it. Only click URLs are rewritten: convertUrl
 * reads a JSON query parameter, swaps values containing known markers for codes resolved from
 * EventReporter fields, and rebuilds the URL with UrlReporter.report. reportEvent passes no
 * reporter, which leaves click actions without monitors.
 */
package ad.TallaRa.sdk.internal.core.tracker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.TallaRa.sdk.internal.core.utils.BackgroundExecutor;
import ad.TallaRa.sdk.internal.core.utils.Logger;
import ad.TallaRa.sdk.internal.core.utils.info.ErrorUtils;
import ad.TallaRa.sdk.internal.core.utils.support.UrlReporter;

public class PlaceholderStub<T extends BaseAdInfo> extends AdLoader {
    public PlaceholderStub(Context context, String str) {
        super(context, str);
    }

    /**
     * A null ad adds nothing; each of five events picks its own URL list, and any other event adds
     * no monitors.
     */
    public void addMonitors(AdAction adAction, AdEvent adEvent, EventReporter eventReporter, T t) {
        List<String> list;
        String encrypt;
        if (t == null) {
            return;
        }
        if (adEvent == AdEvent.CLICK) {
            encrypt = Base64DecryptUtils.decrypt(new byte[]{}, 180);
            // Click URLs go through encodeUrls, so a null reporter yields a null list and no click
            // monitors.
            list = encodeUrls(eventReporter, t.getClickMonitorUrls());
        } else if (adEvent == AdEvent.VIEW) {
            encrypt = Base64DecryptUtils.decrypt(new byte[]{}, 19);
            list = t.getViewMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_START) {
            encrypt = HexDecryptUtils.decrypt(new byte[]{}, 140);
            list = t.getPlayMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_PAUSE) {
            encrypt = HexDecryptUtils.decrypt(new byte[]{}, 202);
            list = t.getStopMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_FINISH) {
            encrypt = Base64DecryptUtils.decrypt(new byte[]{}, 131);
            list = t.getFinishMonitorUrls();
        } else {
            encrypt = "";
            list = null;
        }
        // A null or empty list is neither logged nor attached.
        if (list != null && list.size() > 0) {
            String str = (Base64DecryptUtils.decrypt(new byte[]{}, 141) + encrypt) + HexDecryptUtils.decrypt(new byte[]{}, 102) + GsonHolder.b().toJson(list);

            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 226), str);
            adAction.addAdMonitor(list);
        }
    }

    /**
     * Runs asynchronously: creation, monitor attachment and tracking happen in that order on the
     * executor thread, so the action is complete before it is tracked.
     */
    public void trackEvent(final AdEvent adEvent, final T t, final EventReporter eventReporter) {
        BackgroundExecutor.executor.execute(new Runnable() {
            public void run() {
                PlaceholderStub placeholderStub = PlaceholderStub.this;
                // TAG is read when the task runs, not when trackEvent is called.
                String tag = placeholderStub.TAG;
                AdEvent event = adEvent;
                EventReporter reporter = eventReporter;
                BaseAdInfo baseAdInfo = t;
                // A null ad gives a null pass-back, which createAction skips.
                AdAction createAction = placeholderStub.createAction(tag, event, reporter, baseAdInfo != null ? baseAdInfo.getAdPassBack() : null);
                PlaceholderStub.this.addMonitors(createAction, adEvent, eventReporter, t);
                PlaceholderStub.this.trackAction(createAction);
            }
        });
    }

    /**
     * Returns null if either argument is null; null or empty URLs are skipped and order is kept,
     * so ["a", "", null] becomes [convertUrl("a")].
     */
    public final List<String> encodeUrls(EventReporter eventReporter, List<String> list) {
        if (eventReporter == null || list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(convertUrl(str, eventReporter));
            }
        }
        return arrayList;
    }

    /**
     * Falls back to the unchanged URL when the query parameter is missing, parsing throws, or the
     * JSON does not yield a map.
     */
    public final String convertUrl(String str, EventReporter eventReporter) {
        Map map = null;
        String str2;
        try {
            str2 = Uri.parse(str).getQueryParameter(Base64DecryptUtils.decrypt(new byte[]{}, 31));
        } catch (Exception unused) {
            str2 = null;
        }
        if (TextUtils.isEmpty(str2)) {
            return str;
        }
        try {
            // Parsing into a LinkedHashMap keeps the JSON key order, which the rebuilt map then
            // follows.
            map = (Map) new Gson().fromJson(str2, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception unused2) {
        }
        if (map == null) {
            return str;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry == null) {
                continue;
            }
            String str4 = (String) entry.getKey();
            String str5 = (String) entry.getValue();
            // Entries with an empty key or value are dropped from the rebuilt map.
            if (!TextUtils.isEmpty(str4) && !TextUtils.isEmpty(str5)) {
                int code;
                // Markers are tested in this fixed order and the first match wins, so a value
                // containing two markers is resolved by the earlier check.
                if (str5.contains(HexDecryptUtils.decrypt(new byte[]{}, 36))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.adInfo);
                } else if (str5.contains(HexDecryptUtils.decrypt(new byte[]{}, 40))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.adListener);
                } else if (str5.contains(HexDecryptUtils.decrypt(new byte[]{}, 224))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.loadTime);
                } else if (str5.contains(HexDecryptUtils.decrypt(new byte[]{}, 213))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.templateType);
                } else if (str5.contains(HexDecryptUtils.decrypt(new byte[]{}, 160))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.client);
                } else if (str5.contains(Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.adView);
                } else if (str5.contains(HexDecryptUtils.decrypt(new byte[]{}, 48))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.defaultValue);
                } else if (str5.contains(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                    code = ErrorUtils.resolveCode(this.client, eventReporter.TAG);
                } else {
                    // no known placeholder in the value: keep it as it is
                    linkedHashMap.put(str4, str5);
                    continue;
                }
                // The code is stored as its decimal string, so a resolved 3 becomes "3".
                linkedHashMap.put(str4, String.valueOf(code));
            }
        }
        // If encoding throws, str3 stays empty and that empty string is still passed to report.
        String str3 = "";
        try {
            str3 = URLEncoder.encode(GsonHolder.b().toJson(linkedHashMap), HexDecryptUtils.decrypt(new byte[]{}, 241));
        } catch (Exception unused3) {
        }
        // The returned URL is whatever UrlReporter.report builds from the original URL, a key and
        // the encoded JSON.
        return UrlReporter.report(str, HexDecryptUtils.decrypt(new byte[]{}, 149), str3);
    }

    /**
     * Passing a null reporter means the action carries no reporter parameters and click monitors
     * are dropped; other events' monitors are still attached.
     */
    public void reportEvent(AdEvent adEvent, T t) {
        trackEvent(adEvent, t, null);
    }
}
