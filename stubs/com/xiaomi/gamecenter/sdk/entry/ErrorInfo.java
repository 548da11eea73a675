// Stand-in for the game SDK's ErrorInfo data.
package com.xiaomi.gamecenter.sdk.entry;

public class ErrorInfo {
}
