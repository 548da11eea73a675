// Stand-in for the game SDK's screen request/answer data.
package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

public class ActionTransfor {
    public static class DataAction {
        public Bundle bundle = new Bundle();
        public int resultCode;
    }
}
