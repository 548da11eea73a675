/*
 * One log operation, shared by AdLoader's callback and the DownloadState sink.
 */
package ads.banner.util.model.host.logging;

/**
 * 输出处理Log接口
 */
public interface PlaceholderStub {
    void log(int priority, String tag, String msg, Throwable tr);
}
