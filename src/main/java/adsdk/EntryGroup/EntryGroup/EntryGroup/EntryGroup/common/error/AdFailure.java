/*
 * Immutable code and message of a failed ad load, built either from a Mimo SDK error's fields or
 * from plain values, as the request loader does.
 */
package adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.common.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdFailure {

    private final int code;
    private final String message;

    public AdFailure(MimoAdError error) {
        this(error.ERROR_CODE, error.ERROR_MSG);
    }

    public AdFailure(int code, String message) {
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
