/*
 * Holds one reply's status code and message and, for a 200 from AdInfo, the possibly
 * gzip-unwrapped body stream.
 */
package ad.TallaRa.core.internal.common.net.http;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class AdLoader {
    public int code;
    public String message;
    public InputStream stream;

    public AdLoader(int code, String message, long length, InputStream stream) {
        this.code = code;
        this.message = message;
        this.stream = stream;
    }

    public InputStream getStream() {
        return stream;
    }

    public int getCode() {
        return code;
    }

    /**
     * True only for exactly 200.
     */
    public boolean isSuccess() {
        return (code == HttpURLConnection.HTTP_OK);
    }

    public String getMessage() {
        return message;
    }
}
