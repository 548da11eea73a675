// Stand-in for the game SDK's notice data.
package com.xiaomi.gamecenter.sdk.protocol.result;

public class NoticeConfig {
    private final String id;
    private final int category;

    public NoticeConfig(String id, int category) {
        this.id = id;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }
}
