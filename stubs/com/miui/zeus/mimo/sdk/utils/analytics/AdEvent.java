// Stand-in for the ad SDK's ad event names (com.miui.zeus.mimo.sdk.utils.analytics.AdEvent).
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    CLICK, VIEW, VIDEO_START, VIDEO_PAUSE, VIDEO_FINISH, CLOSE, SKIP;

    /** Event name as sent in reports. */
    public String value() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
