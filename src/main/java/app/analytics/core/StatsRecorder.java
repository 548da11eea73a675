/*
 * Records statistics for one specific event name. When that event arrives with parameters, two
 * per-session counters in PrefsStore are incremented. The optional listener is then notified if
 * the event is also in the configured key list. The keys and listener are set through StatsFacade
 * and kept on the singleton; other events and null parameter maps are only logged.
 */
package app.analytics.core;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.sdk.common.util.Logger2;
import app.analytics.sdk.common.util.PrefsStore;

public class StatsRecorder {

    // Variables
    public static StatsRecorder instance;
    public ArrayList<String> keys;
    public StatsFacade.Listener listener;

    // Init
    public static StatsRecorder getInstance() {
        if (instance == null) {
            instance = new StatsRecorder();
        }
        return instance;
    }

    // Public
    public void trackEvent(String event, HashMap<String, String> params) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[] { }, 66), HexDecryptUtils.decrypt(new byte[] { }, 241) + event + HexDecryptUtils.decrypt(new byte[] { }, 249) + params);
        // Any other event name stops here after logging, so nothing is counted or forwarded.
        if (Base64DecryptUtils.decrypt(new byte[] { }, 46).equals(event)) {
            if (params != null) {
                countSession(params);
                incrementCounter(params);
                // Only events in the configured key list reach the listener
                if (keys != null && keys.contains(event) && listener != null) {
                    listener.onEvent(event, params);
                }
            }
        }
    }

    public void setKeys(ArrayList<String> keys) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[] { }, 96), HexDecryptUtils.decrypt(new byte[] { }, 121) + keys);
        // A null or empty list is ignored, and the previous list stays in effect.
        if (keys != null && keys.size() > 0) {
            this.keys = keys;
        }
    }

    public void setListener(StatsFacade.Listener l) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[] { }, 9), Base64DecryptUtils.decrypt(new byte[] { }, 48) + l);
        // Passing null does not clear an existing listener.
        if (l != null) {
            listener = l;
        }
    }

    public final void countSession(HashMap<String, String> params) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[] { }, 85), HexDecryptUtils.decrypt(new byte[] { }, 112) + params);
        // A missing session id is concatenated as "null", so all such events share one counter.
        String sessionId = params.get(Base64DecryptUtils.decrypt(new byte[] { }, 68));
        // Read, increment, write: a stored 3 becomes 4, and with no entry the default 0 yields 1.
        int total = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[] { }, 169) + sessionId, 0) + 1;
        PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[] { }, 169) + sessionId, total);
    }

    public final void incrementCounter(HashMap<String, String> params) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[] { }, 109), Base64DecryptUtils.decrypt(new byte[] { }, 188) + params);
        String sessionId = params.get(Base64DecryptUtils.decrypt(new byte[] { }, 27));
        String sid = params.get(Base64DecryptUtils.decrypt(new byte[] { }, 103));
        // The second counter advances only when this parameter is present, non-empty and different
        // from one excluded value.
        if (!TextUtils.isEmpty(sid) && !HexDecryptUtils.decrypt(new byte[] { }, 77).equals(sid)) {
            int total = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[] { }, 40) + sessionId, 0) + 1;
            PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[] { }, 40) + sessionId, total);
        }
    }
}
