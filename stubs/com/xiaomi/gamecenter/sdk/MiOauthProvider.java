// Stand-in for the game SDK's OAuth provider (type only).
package com.xiaomi.gamecenter.sdk;

public class MiOauthProvider {
}
