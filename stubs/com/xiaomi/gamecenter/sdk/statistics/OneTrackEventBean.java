// Stand-in for the game SDK's page/click event bean of its analytics library.
package com.xiaomi.gamecenter.sdk.statistics;

public class OneTrackEventBean {
    public String curpageName;
    public String curpageId;
    public String curpageEventName;
    public String curpageEventId;

    public static class Builder {
        private final OneTrackEventBean bean = new OneTrackEventBean();

        public Builder curpageName(String name) {
            bean.curpageName = name;
            return this;
        }

        public Builder curpageId(String id) {
            bean.curpageId = id;
            return this;
        }

        public Builder curpageEventName(String name) {
            bean.curpageEventName = name;
            return this;
        }

        public Builder curpageEventId(String id) {
            bean.curpageEventId = id;
            return this;
        }

        public OneTrackEventBean build() {
            return bean;
        }
    }
}
