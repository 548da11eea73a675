/*
 * Holds a lazily created shared instance that runs event loading plus one of two session and ad
 * setup sequences. start asks isReady, then runs either startInternal (SessionManager start, then
 * AdsController attach) or initFallback (ContextBinder attach, then loadAds). Both sequences begin
 * with EventLoader load. Each sequence catches any Throwable and prints it, so a failing step
 * silently skips the steps after it.
 */
package app.analytics.core.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.device.DeviceInfo;

import java.util.HashMap;

import app.analytics.core.store.events.EventLoader;
import app.analytics.core.store.session.AdsController;
import app.analytics.core.store.session.ContextBinder;
import app.analytics.core.store.session.SessionManager;
import app.analytics.sdk.common.service.AdLoader;

public class PlaceholderStub {

    public static PlaceholderStub instance;

    public static PlaceholderStub getInstance() {
        if (instance == null) {
            instance = new PlaceholderStub();
        }
        return instance;
    }

    public final boolean isReady() {
        String uniqueId = DeviceInfo.resolveUniqueId();
        // Ready only when the unique id contains the decoded marker and AdLoader.allowNetwork is
        // non-null; otherwise false.
        if (uniqueId.contains(Base64DecryptUtils.decrypt(new byte[]{}, 33))) {
            if (AdLoader.allowNetwork != null) {
                return true;
            }
        }
        return false;
    }

    public void initFallback() {
        try {
            EventLoader.getLoader().load();
            ContextBinder.getInstance().attach();
            AdsController.getAdsLoader().loadAds();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportEvent(String eventId, HashMap<String, String> data) {
        // Unlike the start paths this has no try/catch, so failures from trackEvent reach the
        // caller.
        EventLoader.getLoader().trackEvent(eventId, data);
    }

    public void start() {
        try {
            if (isReady()) {
                startInternal();
            } else {
                initFallback();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void startInternal() {
        try {
            EventLoader.getLoader().load();
            SessionManager.getInstance().start();
            AdsController.getAdsLoader().attach();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
