/*
 * A plain mutable record of a download's kind, slot, priority, title, url and retry count.
 */
package sdk.core.lib.lib.core;

public class DownloadTask {
    public int kind;
    public int slot;
    public int priority;
    public String title;
    public String url;
    public int retries;
}
