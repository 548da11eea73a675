// Stand-in for the game SDK's account type.
package com.xiaomi.gamecenter.sdk.utils;

public enum AccountType {
    MI, GUEST, OTHER
}
