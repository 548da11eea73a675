package ad.TallaRa.sdk.internal.common.download.manager;

public abstract class AppContext2 {
    public DownloadListener client;

    // 显式设置 client
    public void setClient(DownloadListener client) {
        this.client = client;
    }

    // 报告事件的接口
    public abstract void reportEvent(String eventName, String eventType, boolean showLoading, boolean triggerCallback);

    // 报告下载失败
    public void reportDownloadFailed(String pkgName, int errorCode) {
        DownloadListener eventReporter = this.client;
        if (eventReporter != null) {
            eventReporter.onDownloadFailed(pkgName, errorCode);
        }
    }

    // 报告结果（成功或失败）
    public void reportResult(String pkgName, boolean success) {
        DownloadListener eventReporter = this.client;
        if (eventReporter != null) {
            eventReporter.onResult(pkgName, success);
        }
    }
}
