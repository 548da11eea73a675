/*
 * Holds an error code and message, defaulting to -1 and an empty string, or copied from a
 * MimoAdError.
 */
package ad.TallaRa.sdk.core.internal.common.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {

    public int errorCode = -1;
    public String errorMsg = "";

    public AdError() {
    }

    public AdError(MimoAdError mimoAdError) {
        // mimoAdError must not be null, since its fields are read directly.
        this.errorCode = mimoAdError.ERROR_CODE;
        this.errorMsg = mimoAdError.ERROR_MSG;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
