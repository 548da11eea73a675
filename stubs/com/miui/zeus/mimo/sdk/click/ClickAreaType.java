// Stand-in for the ad SDK's click-area enum (com.miui.zeus.mimo.sdk.click.ClickAreaType).
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_VIDEO("video"), TYPE_PICTURE("picture"), TYPE_COUNTDOWN("countdown"), TYPE_SUMMARY("summary"),
    TYPE_BUTTON("button"), TYPE_OTHER("other"), TYPE_ADMARK("admark"), TYPE_FORWARD("forward"),
    TYPE_BRAND("brand"), TYPE_ICON("icon");

    private final String tag;

    ClickAreaType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }
}
