/*
 * Holds immutable tracking settings filled in only through the nested Builder, whose setters can
 * be called in any order before build copies their values into final fields. Mode defaults to APP,
 * while app id and channel stay null unless set.
 */
package com.xiaomi.onetrack;

public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final boolean exceptionCatcherEnable;
    private final boolean autoTrackActivityAction;

    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
        exceptionCatcherEnable = builder.exceptionCatcherEnable;
        autoTrackActivityAction = builder.autoTrackActivityAction;
    }

    /**
     * Fixed result, independent of anything the builder set.
     */
    public boolean isInternational() {
        return false;
    }

    /**
     * Returns the same value as getAppId.
     */
    public String getAdEventAppId() {
        return appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Fixed result, not configurable through the builder.
     */
    public String getPluginId() {
        return "";
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    /**
     * Each setter returns this for chaining; build can be called more than once, each call making
     * a new Configuration from the current values.
     */
    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction;

        public Builder setExceptionCatcherEnable(boolean enable) {
            exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            autoTrackActivityAction = enable;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
