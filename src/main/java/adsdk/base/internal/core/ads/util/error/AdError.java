/*
 * Mutable failure holder whose code starts at -1 and message at empty until the setters change
 * them.
 */
package adsdk.base.internal.core.ads.util.error;

/**
 * Failure of an ad request: code and message.
 */
public class AdError {

    private int code = -1;
    private String message = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
