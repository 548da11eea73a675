// Stand-in for the game SDK's MiReportOrder data.
package com.xiaomi.gamecenter.sdk.entry;

public class MiReportOrder {
}
