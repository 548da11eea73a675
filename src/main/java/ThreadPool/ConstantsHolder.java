package ThreadPool;

import java.nio.charset.StandardCharsets;

/**
 * HTTP response: code, message and body.
 */
public class ConstantsHolder {

    private final int code;
    private final String message;
    private final Body body;

    public ConstantsHolder(int code, String message, byte[] bytes) {
        this.code = code;
        this.message = message;
        this.body = new Body(bytes);
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Body body() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + '}';
    }

    public static class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes == null ? new byte[0] : bytes;
        }

        public byte[] bytes() {
            return bytes;
        }

        public String string() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
