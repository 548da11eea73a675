/*
 * Performs one ad request per call on a background executor. It builds a GET URL from the
 * configured server address with the placement id and count, reads the JSON reply, and parses up
 * to count entries of its ads array into BaseAdInfo for the request's callback. Any failure along
 * the way, from a missing server address to an empty result, reaches the callback's setListener
 * instead.
 */
package ad.TallaRa.core.impl.base.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import ad.TallaRa.core.impl.base.request.model.AdRequest;
import ad.TallaRa.core.impl.base.util.BackgroundExecutor;
import ad.TallaRa.core.impl.base.util.error.AdError;

/** Sends an ad request to the ad server and hands the ads (or the error) to the request's callback. */
public class RequestDispatcher {
    /** Ad server address; a setting, none by default. */
    public static String serverUrl;

    public void register(final AdRequest request) {
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                dispatch(request);
            }
        });
    }

    void dispatch(AdRequest request) {
        HttpURLConnection conn = null;
        try {
            if (serverUrl == null) {
                throw new IllegalStateException("no ad server");
            }
            // Joins with & when serverUrl already holds a ? and with ? otherwise. A placement id
            // "a b" is encoded as a+b, and a null one as the text "null".
            String url = serverUrl + (serverUrl.contains("?") ? "&" : "?") + "placementId="
                    + URLEncoder.encode(String.valueOf(request.placementId), "UTF-8") + "&count=" + request.count;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("ad request failed: " + conn.getResponseCode());
            }
            JSONArray ads = new JSONObject(read(conn.getInputStream())).optJSONArray("ads");
            List<BaseAdInfo> list = new ArrayList<>();
            // Stops at count ads even if the reply holds more. A count of zero or less yields an
            // empty list, which is then reported as "no fill".
            for (int i = 0; ads != null && i < ads.length() && list.size() < request.count; i++) {
                list.add(BaseAdInfo.parse(ads.getJSONObject(i)));
            }
            if (list.isEmpty()) {
                throw new IllegalStateException("no fill");
            }
            request.callback.onAdsLoaded(list);
        } catch (Exception e) {
            AdError error = new AdError();
            error.setContent(e.getMessage());
            // Only the exception's message reaches the callback, as the error content.
            request.callback.setListener(error);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        // The whole body is decoded as UTF-8 only after reading ends, so multi-byte characters
        // split across buffer reads stay intact.
        return out.toString("UTF-8");
    }
}
