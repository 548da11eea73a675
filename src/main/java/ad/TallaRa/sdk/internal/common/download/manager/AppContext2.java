/*
 * Holds an optional EventReporter and forwards download-failure and result reports to it, doing
 * nothing while none is set; subclasses supply reportEvent.
 */
package ad.TallaRa.sdk.internal.common.download.manager;

import adsdk.core.internal.support.impl.resource.download.EventReporter;

public abstract class AppContext2 {
    /**
     * Public and may be null; each report method reads it into a local once, so a single null
     * check covers the whole call.
     */
    public EventReporter client;

    // 显式设置 client
    public void setClient(EventReporter client) {
        this.client = client;
    }

    // 报告事件的接口
    public abstract void reportEvent(String eventName, String eventType, boolean showLoading, boolean triggerCallback);

    // 报告下载失败
    public void reportDownloadFailed(String pkgName, int errorCode) {
        EventReporter eventReporter = this.client;
        if (eventReporter != null) {
            eventReporter.onDownloadFailed(pkgName, errorCode);
        }
    }

    // 报告结果（成功或失败）
    public void reportResult(String pkgName, boolean success) {
        EventReporter eventReporter = this.client;
        if (eventReporter != null) {
            eventReporter.report(pkgName, success);
        }
    }
}
