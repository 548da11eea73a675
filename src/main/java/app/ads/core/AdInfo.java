package app.ads.core;

import android.util.Log;

import java.util.HashMap;

/**
 * One ad instance bound to a slot: its key, client, status and per-source load timeouts.
 */
public class AdInfo {
    public enum DefaultStatus {
        FAILED, SHOWN
    }

    private String adKey;
    private String client;
    private int status;
    private final HashMap<String, Integer> timeouts = new HashMap<>();

    // Reports the load result of an ad unit.
    public static void reportLoad(String unitId, DefaultStatus status, String message) {
        Log.i("AdInfo", unitId + " " + status + " " + message);
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void bindClient(String client) {
        this.client = client;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeout(String source, int timeout) {
        timeouts.put(source, timeout);
    }

    public int getTimeout(String source) {
        Integer timeout = timeouts.get(source);
        return timeout == null ? 0 : timeout;
    }
}
