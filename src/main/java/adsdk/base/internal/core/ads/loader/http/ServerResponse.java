/*
 * Pairs an optional parsed body with an Error kind whose numeric values are 0 for none and -1 to
 * -4 for network, HTTP, parse and no-ad failures.
 */
package adsdk.base.internal.core.ads.loader.http;

/**
 * Result of a server call: the parsed body, or the kind of failure.
 */
public class ServerResponse<T> {

    public enum Error {
        NONE(0), NETWORK(-1), HTTP(-2), PARSE(-3), NO_AD(-4);

        private final int value;

        Error(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private final T body;
    private final Error error;

    public ServerResponse(T body, Error error) {
        this.body = body;
        this.error = error;
    }

    /**
     * Success needs both NONE and a body, so NONE with a null body still counts as failed.
     */
    public boolean isSuccess() {
        return error == Error.NONE && body != null;
    }

    public T getBody() {
        return body;
    }

    public Error getError() {
        return error;
    }
}
