/*
 * Immutable error code and message for a failed ad load. The first constructor copies both from an
 * SDK error constant such as ERROR_2001.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.log.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** Error code and message of a failed load. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(MimoAdError error) {
        this(error.ERROR_CODE, error.ERROR_MSG);
    }

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
