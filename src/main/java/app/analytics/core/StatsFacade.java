/*
 * Thin public entry point for event statistics. The key list, the listener and recorded events are
 * passed to the StatsRecorder singleton. Four getters read per-session values from PrefsStore,
 * each under a fixed prefix followed by the session id.
 */
package app.analytics.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.sdk.common.util.PrefsStore;

public class StatsFacade {

    // Protocol
    public interface Listener {
        void onEvent(String event, HashMap<String, String> params);
    }

    // Variables
    public static StatsFacade instance;

    // Init
    public static StatsFacade getInstance() {
        if (instance == null) {
            instance = new StatsFacade();
        }
        return instance;
    }

    // Public
    public void setKeys(ArrayList<String> keys) {
        StatsRecorder.getInstance().setKeys(keys);
    }

    public void setListener(Listener l) {
        StatsRecorder.getInstance().setListener(l);
    }

    public void record(String event, HashMap<String, String> params) {
        StatsRecorder.getInstance().trackEvent(event, params);
    }

    public int getCount(String sessionId) {
        // Each key is a prefix plus the session id, so getCount("7") reads the entry for
        // prefix+"7" and returns 0 if that entry was never written.
        return PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[] { }, 187) + sessionId, 0);
    }

    public int getTotal(String sessionId) {
        return PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[] { }, 166) + sessionId, 0);
    }

    public long getLastTime(String sessionId) {
        // Returns -1 rather than 0 when no time is stored, so callers can tell a missing entry
        // from a zero time.
        return PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[] { }, 131) + sessionId, -1L);
    }

    public boolean hasFlag(String sessionId) {
        return PrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[] { }, 152) + sessionId, false);
    }
}
