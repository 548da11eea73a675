/*
 * Immutable error made of a numeric code and a message. It is built directly or by copying the
 * code and message fields of a library error constant.
 */
package adsdk.internal.core.base.ad.common.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(MimoAdError error) {
        this(error.ERROR_CODE, error.ERROR_MSG);
    }

    public AdError(int errorCode, String errorMessage) {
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
