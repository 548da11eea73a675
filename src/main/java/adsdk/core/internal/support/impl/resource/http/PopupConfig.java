/*
 * Holds one resource response as final fields set in the constructor: the url and backup url
 * tried, the HTTP status code and the body stream.
 */
package adsdk.core.internal.support.impl.resource.http;

import java.io.InputStream;

/**
 * Answer to a resource request: status, body stream and the urls tried.
 */
public class PopupConfig {

    private final String url;
    private final String backupUrl;
    private final int code;
    private final InputStream stream;

    public PopupConfig(String url, String backupUrl, int code, InputStream stream) {
        this.url = url;
        this.backupUrl = backupUrl;
        this.code = code;
        this.stream = stream;
    }

    /**
     * Only 2xx counts as available. For example, 200 and 299 are available, while 199, 300, 404
     * and 0 are not.
     */
    public boolean isAvailable() {
        return code >= 200 && code < 300;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getUrl() {
        return url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }
}
