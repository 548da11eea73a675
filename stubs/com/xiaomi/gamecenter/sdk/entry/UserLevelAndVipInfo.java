// Stand-in for the game SDK's UserLevelAndVipInfo data.
package com.xiaomi.gamecenter.sdk.entry;

public class UserLevelAndVipInfo {
}
