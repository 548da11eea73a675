/*
 * A mutable record for one stored event, with plain getters and setters for its name, app id,
 * event data, session id, timestamp, type and retry count. appId, eventData and sessionId start as
 * empty strings and the retry count starts at 0. eventName starts as null, so a new instance is
 * invalid until a name is set. isValid requires a non-empty event name, app id and session id, and
 * treats null the same as an empty string.
 */
package com.xiaomi.onetrack.storage.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public class EventInfo {
    /**
     * Three state values: 0 normal, 1 retry, 2 failed.
     */
    public static final int STATE_FAILED = 2;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RETRY = 1;
    private static final String TAG = null;
    private String appId = "";
    private String eventData = "";
    private String eventName;
    private int retryCount = 0;
    private String sessionId = "";
    private long timestamp;
    private int type;

    public String getEventData() {
        return eventData;
    }

    public int getType() {
        return type;
    }

    public String getEventName() {
        return eventName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isValid() {
        try {
            // eventData, timestamp and type play no part in validity.
            return (!TextUtils.isEmpty(this.eventName)) && !TextUtils.isEmpty(this.appId)
                    && !TextUtils.isEmpty(this.sessionId);
        } catch (Exception e) {
            // If the check throws, the event counts as invalid rather than passing the exception
            // on.
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                    Base64DecryptUtils.decrypt(new byte[]{}, 33) + e.getMessage());
            return false;
        }
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
