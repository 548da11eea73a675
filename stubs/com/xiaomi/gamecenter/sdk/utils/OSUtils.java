// Stand-in for the game SDK's ROM detection: this build knows no vendor ROM.
package com.xiaomi.gamecenter.sdk.utils;

public class OSUtils {
    public enum ROM {
        Other;

        public int getBaseVersion() {
            return 0;
        }

        public String getVersion() {
            return "";
        }
    }

    public static ROM getRom() {
        return ROM.Other;
    }
}
