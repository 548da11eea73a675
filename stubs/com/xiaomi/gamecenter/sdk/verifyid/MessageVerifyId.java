// Stand-in for the identity check answer data.
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

public class MessageVerifyId {
    private final int retCode;
    private final boolean verified;
    private final String verifyData;

    public MessageVerifyId(JSONObject json) {
        retCode = json.optInt("retCode", -1);
        verified = json.optBoolean("verified", false);
        verifyData = json.optString("verifyData", "");
    }

    public int getRetCode() {
        return retCode;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getVerifyData() {
        return verifyData;
    }
}
