/*
 * Declares one contract: implementers report whether they are currently enabled.
 */
package SdkInitializer.AdReporter.Gate;

public interface PlaceholderStub {

    /**
     * 判断是否处于启用状态。
     *
     * @return true 表示启用；false 表示停用
     */
    boolean isEnabled();
}
