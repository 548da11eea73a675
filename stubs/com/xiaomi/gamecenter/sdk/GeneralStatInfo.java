// Stand-in for the game SDK's general statistics info: passes the fuid to the report header.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.utils.ReportData;

public class GeneralStatInfo {
    public static void setFuid(long fuid) {
        ReportData.setFuid(fuid);
    }
}
