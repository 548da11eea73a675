// Stand-in for the float window's holder of the logged-in account data.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

public class AccountInfoHolder {
    private static final AccountInfoHolder INSTANCE = new AccountInfoHolder();
    public LoginResult loginResult;
    public UserLevelAndVipInfo userLevelAndVipInfo;
    public MilinkAccountProps milinkAccountProps;

    public static AccountInfoHolder getInstance() {
        return INSTANCE;
    }

    public void setLoginResult(LoginResult result) {
        loginResult = result;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        userLevelAndVipInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        milinkAccountProps = props;
    }
}
