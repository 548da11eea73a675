// Stand-in for the anti-addiction module's user data.
package com.xiaomi.gamecenter.sdk.anti.bean;

public class UserInfo {
    public final String uid;
    public final String accountType;
    public final String session;
    private String verifyData;
    private boolean verified;

    public UserInfo(String uid, String accountType, String session) {
        this.uid = uid;
        this.accountType = accountType;
        this.session = session;
    }

    public void setVerifyData(String data) {
        verifyData = data;
    }

    public String getVerifyData() {
        return verifyData;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }
}
