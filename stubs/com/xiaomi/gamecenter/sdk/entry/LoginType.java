// Stand-in for the game SDK's login type.
package com.xiaomi.gamecenter.sdk.entry;

public enum LoginType {
    AutoFirst, ManualFirst
}
