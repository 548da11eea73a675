/*
 * Runs signed server API calls. execute stores adView and defaultValue, asks the subclass for an
 * HttpRequest, and adds a user-agent parameter and a signature. It then hands the request to an
 * AdLoaderFactory and decodes the gzip body for the subclass to parse. handleResponse maps each
 * failure stage to its own error in the returned EventReporter. The two stored values are instance
 * fields, and they must be set before prepareRequest reads them.
 */
package sdk.core.internal.base.common.server.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import sdk.core.internal.base.common.util.Logger3;
import sdk.core.internal.base.common.util.UserAgent;
import sdk.core.internal.base.common.util.codec.GzipDecryptManager;
import sdk.core.internal.base.common.util.sign.SecurityDecryptManager;

public abstract class BaseApiRequest<T extends ApiPayload> {

    public final String client;
    public String adView;
    public String defaultValue;

    /**
     * Rejects a null or empty client with IllegalArgumentException, so every instance holds a
     * non-empty client.
     */
    public BaseApiRequest(String client) {
        if (TextUtils.isEmpty(client)) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 58));
        }
        this.client = client;
        System.currentTimeMillis();
    }

    /**
     * Hook that execute runs right after the factory returns, passing the time taken just before
     * that call. The default does nothing.
     */
    public void onBeforeRequest(AdLoader response, long startTimeInMillis) {
    }

    // Attaches the value and a signature computed from the request and the key
    public final void prepareRequest(HttpRequest request) {
        if (request == null) {
            Logger3.error(logTag(), HexDecryptUtils.decrypt(new byte[]{}, 87));
            return;
        }
        // adView becomes a query parameter and defaultValue is the signing key. If either is null
        // or empty, the request goes out with neither parameter and only an error is logged.
        if (TextUtils.isEmpty(adView) || TextUtils.isEmpty(defaultValue)) {
            Logger3.error(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 156));
            return;
        }
        request.addQueryParam(Base64DecryptUtils.decrypt(new byte[]{}, 29), adView);

        // Signing comes after adView is added, so the signed query parameters include it. The
        // signature parameter is added last, so it is not part of its own input.
        String signature = SecurityDecryptManager.sign(request.getHost(),
                request.getPath(), request.getQueryParams(), defaultValue);
        request.addQueryParam(Base64DecryptUtils.decrypt(new byte[]{}, 219), signature);
    }

    public final EventReporter<T> load(Context context, String adView, String defaultValue) {
        return load(context, adView, defaultValue, null);
    }

    public final String logTag() {
        return getTag() + HexDecryptUtils.decrypt(new byte[]{}, 46)
                + Base64DecryptUtils.decrypt(new byte[]{}, 234);
    }

    public final String getUserAgent() {
        return UserAgent.getUserAgent();
    }

    /**
     * Delegates to execute with a new AdInfo as the factory that turns the prepared request into a
     * response.
     */
    public final EventReporter<T> load(Context context, String adView, String defaultValue, JSONObject data) {
        AdLoaderFactory factory = new AdInfo();
        return execute(factory, context, adView, defaultValue);
    }

    /**
     * Returns null when the response or its body is null, or when gzip decoding yields null.
     * Otherwise it builds the string with the default charset and logs it at debug level.
     */
    public final String decodeBody(AdLoader response) {
        if (response == null || response.getBody() == null) {
            return null;
        }

        byte[] decoded = GzipDecryptManager.decode(response.getBody());
        if (decoded != null) {
            String decodedBody = new String(decoded);
            Logger3.debug(logTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 157), decodedBody));
            return decodedBody;
        }
        return null;
    }

    public abstract HttpRequest createRequest();

    public abstract String getTag();

    /**
     * Returning null here makes handleResponse report INVALID_RESPONSE.
     */
    public abstract T parse(String body);

    public final HttpRequest addUserAgent(HttpRequest request) {
        if (request == null) {
            return null;
        }
        String userAgent = getUserAgent();
        request.addQueryParam(HexDecryptUtils.decrypt(new byte[]{}, 111), userAgent);
        return request;
    }

    public final EventReporter<T> execute(AdLoaderFactory factory, Context context, String adView, String defaultValue) {
        try {
            // These are stored first because prepareRequest reads the fields instead of taking
            // parameters, so calls on one instance share this state.
            this.adView = adView;
            this.defaultValue = defaultValue;

            HttpRequest request = createRequest();
            request = addUserAgent(request);
            prepareRequest(request);

            // If createRequest returned null, this toString call throws, and the catch turns that
            // into an EXCEPTION result.
            Logger3.debug(logTag(), HexDecryptUtils.decrypt(new byte[]{}, 64) + request.toString());

            long startTimeInMillis = System.currentTimeMillis();
            AdLoader response = factory.create(request);
            onBeforeRequest(response, startTimeInMillis);
            return handleResponse(response);
        } catch (Exception e) {
            Logger3.error(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 142), e);
            return EventReporter.error(com.miui.zeus.mimo.sdk.server.http.Error.EXCEPTION);
        }
    }

    /**
     * The checks run in a fixed order and the first failure wins: an empty body gives
     * NULL_RESPONSE, an unparsable body INVALID_RESPONSE, an invalid payload SERVER, and an empty
     * payload NO_CONTENT. The last two still carry the payload, and only a valid, non-empty
     * payload yields success.
     */
    public final EventReporter<T> handleResponse(AdLoader response) {
        String bodyJson = decodeBody(response);
        if (TextUtils.isEmpty(bodyJson)) {
            Logger3.error(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 73));
            return EventReporter.error(com.miui.zeus.mimo.sdk.server.http.Error.NULL_RESPONSE);
        }

        T payload = parse(bodyJson);
        if (payload == null) {
            Logger3.error(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 127));
            return EventReporter.error(com.miui.zeus.mimo.sdk.server.http.Error.INVALID_RESPONSE);
        }

        if (!payload.isValid()) {
            Logger3.error(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 186) + payload.getMessage());
            return EventReporter.of(payload, com.miui.zeus.mimo.sdk.server.http.Error.SERVER);
        }

        if (payload.isEmpty()) {
            Logger3.error(logTag(), HexDecryptUtils.decrypt(new byte[]{}, 85));
            return EventReporter.of(payload, com.miui.zeus.mimo.sdk.server.http.Error.NO_CONTENT);
        }

        return EventReporter.success(payload);
    }
}
