// Stand-in for the splash ad network's client: keeps the source config and the ads asked for; no network answers, so every load or show ends with the ad's no-fill message.
package app.common.client;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.ads.core.AdPlacement;
import app.ads.core.base.AdInfo;

public class PlaceholderStub {
    private static final String TAG = "SplashClient";
    private static final String NO_FILL = "no fill";
    private static final PlaceholderStub client = new PlaceholderStub();

    private final Map<String, AdInfo> items = new HashMap<>();
    private Map<String, String> source;

    public static PlaceholderStub client() {
        return client;
    }

    public synchronized void loadSource(Map<String, String> source) {
        this.source = source;
    }

    public synchronized void loadItem(AdInfo adInfo) {
        if (source == null) {
            adInfo.log("", "no ad source");
            return;
        }
        items.put(adInfo.getAdId(), adInfo);
        adInfo.log("", NO_FILL);
    }

    public synchronized void showItem(AdInfo adInfo, AdPlacement placement) {
        adInfo.log("", items.containsKey(adInfo.getAdId()) ? NO_FILL : "not loaded");
    }

    public synchronized void closeItem(AdInfo adInfo) {
        items.remove(adInfo.getAdId());
    }

    public synchronized void removeTimeout(AdInfo adInfo) {
        items.remove(adInfo.getAdId());
    }

    public void openSplash(String displayType, String displayFormat, String displaySource, String unitId) {
        Log.w(TAG, NO_FILL + " " + unitId);
    }

    public void openSplashAd(AdInfo adInfo, String openAdView) {
        adInfo.log("", NO_FILL);
    }

    public synchronized void cancelTask(int cancelled) {
        Log.d(TAG, "tasks cancelled: " + cancelled);
        items.clear();
    }
}
