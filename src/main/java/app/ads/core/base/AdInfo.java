/*
 * Records one ad call with a fixed type and id, plus a mutable status and last message.
 */
package app.ads.core.base;

import android.util.Log;

/**
 * One ad call: its type, its ad id and the status reached.
 */
public class AdInfo {
    private final String type;
    private final String adId;
    /**
     * Starts at 0 and changes only through setStatus; log does not touch it.
     */
    private int status;
    private String message;

    public AdInfo(String type, String adId) {
        this.type = type;
        this.adId = adId;
    }

    public String getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Keeps only the latest message and drops the code, while the warning line carries type, id,
     * code and message.
     */
    public void log(String code, String msg) {
        message = msg;
        Log.w("AdInfo", type + " " + adId + " " + code + " " + msg);
    }
}
