/*
 * Contract for sending an HttpRequest and getting an AdLoader back; AdInfo implements it.
 */
package ad.TallaRa.core.internal.common.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface PlaceholderStub {
    AdLoader client(HttpRequest request);
}
