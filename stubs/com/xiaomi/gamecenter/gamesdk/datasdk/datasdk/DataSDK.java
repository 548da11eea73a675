// Stand-in for the data-reporting library: keeps the header and the reported events in memory, sends nothing.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DataSDK {
    private static HBean header;
    private static Object headerProvider;
    public static boolean logEnabled;
    public static String traceId;
    public static final List<Object[]> events = new ArrayList<>();

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void initHeader(Object provider) {
        headerProvider = provider;
    }

    public static void initDataSDK(Application app, HBean hBean) throws Exception {
        header = hBean;
        updataTraceId();
    }

    public static void updataTraceId() {
        traceId = UUID.randomUUID().toString();
    }

    public static HBean getHeader() {
        return header;
    }

    public static synchronized void report(Object... event) {
        events.add(event);
    }
}
