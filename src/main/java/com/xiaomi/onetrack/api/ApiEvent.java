/*
 * Carries one event's name and app id with a millisecond timestamp taken when the object is built;
 * user id, user tag and channel have no setter here, so they stay null.
 */
package com.xiaomi.onetrack.api;

public class ApiEvent {
    private String eventName;
    private String userId;
    private String userTag;
    private String appId;
    private String channel;
    private long timestamp = System.currentTimeMillis();

    public ApiEvent(String eventName, String appId) {
        this.eventName = eventName;
        this.appId = appId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
