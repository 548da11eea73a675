// Stand-in for the game SDK's account-type lookup (none known here).
package com.xiaomi.gamecenter.sdk.utils;

public class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    public AccountType getAccountType(String account) {
        return null;
    }
}
