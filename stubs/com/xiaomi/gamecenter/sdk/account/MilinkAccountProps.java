// Stand-in for the game SDK's account properties data.
package com.xiaomi.gamecenter.sdk.account;

public class MilinkAccountProps {
}
