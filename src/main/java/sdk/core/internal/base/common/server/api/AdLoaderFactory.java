/*
 * Turns an HttpRequest into an AdLoader response.
 */
package sdk.core.internal.base.common.server.api;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface AdLoaderFactory {
    AdLoader create(HttpRequest request);
}
