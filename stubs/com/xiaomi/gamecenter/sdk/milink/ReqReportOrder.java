// Stand-in for the game SDK's order report request: no game server in this build, sends nothing.
package com.xiaomi.gamecenter.sdk.milink;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

public class ReqReportOrder {
    public static void report(Application app, MiReportOrder order, MiAppInfo appInfo) {
    }
}
