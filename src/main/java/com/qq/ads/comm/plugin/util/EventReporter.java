/*
 * Sends report events through EventManager with a start time, result code and callback; the two
 * helpers differ only in event id and parameters. reportEventWithSource adds a runtime value read
 * from the global SDK config at call time next to the caller's value, while reportEventWithValue
 * sends the value alone.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.report.EventBuilder;
import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.ReportParams;

public class EventReporter {

    public static void reportEventWithSource(long start, int ret, String value, EventCallback eventCallback){
        // The builder methods chain on one instance, and the callback and params are attached
        // before EventManager.report hands it off.
        EventBuilder eb = new EventBuilder(2020001).setTime(start).setResult(ret);
        eb.setCallback(eventCallback);
        // Read from global config at each call, so each report carries the runtime value current
        // at that moment.
        Integer source = GlobalContext.getInstance().getSdkConfig().getRuntimeInfo().getValue();

        ReportParams rp = new ReportParams();
        rp.put(Base64DecryptUtils.decrypt(new byte[]{}, 15), source)
                .put(HexDecryptUtils.decrypt(new byte[]{}, 9), value);
        eb.setParams(rp);
        EventManager.report(eb);
    }

    public static void reportEventWithValue(long start, int ret, String value, EventCallback eventCallback) {
        EventBuilder eb = new EventBuilder(2020002).setTime(start).setResult(ret);
        eb.setCallback(eventCallback);
        ReportParams rp = new ReportParams();
        rp.put(HexDecryptUtils.decrypt(new byte[]{15, 122}, 121), value);
        eb.setParams(rp);
        EventManager.report(eb);
    }

}
