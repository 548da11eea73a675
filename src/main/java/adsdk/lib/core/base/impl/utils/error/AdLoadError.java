/*
 * Immutable pair of error code and message. It is built directly or by copying the code and
 * message fields of a library error constant.
 */
package adsdk.lib.core.base.impl.utils.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdLoadError {

    private final int errorCode;
    private final String errorMessage;

    public AdLoadError(MimoAdError error) {
        this(error.ERROR_CODE, error.ERROR_MSG);
    }

    public AdLoadError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
