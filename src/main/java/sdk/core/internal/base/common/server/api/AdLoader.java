package sdk.core.internal.base.common.server.api;

/**
 * A server response: its status code and raw body.
 */
public class AdLoader {
    private final int code;
    private final byte[] body;

    public AdLoader(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public byte[] getBody() {
        return body;
    }
}
