/*
 * Holds one ad's data, filled through public fields; errors are stored on the object and also
 * logged.
 */
package ads.internal.FeeItem.handle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.internal.handle.FeeItem.prefs.Logger2;

/**
 * One ad of the fee layer: its id, value, name, type, material and extras.
 */
public class AdHandle {

    public String adId;
    public double adValue;
    public String adName;
    public String adType;
    public String template;
    /**
     * Final and created with the object, so these are never null; callers add to them rather than
     * replace them.
     */
    public final List<String> imageUrls = new ArrayList<>();
    public final HashMap<String, String> extras = new HashMap<>();
    public String errorCode;
    public String errorMessage;

    public String getAdId() {
        return adId;
    }

    public double getAdValue() {
        return adValue;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdType() {
        return adType;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * Keeps only the latest code and message and overwrites earlier ones; the two extra arguments
     * are logged but not stored.
     */
    public void reportError(String code, String message, String extra1, String extra2) {
        errorCode = code;
        errorMessage = message;
        Logger2.log("AdHandle", adId + " error " + code + " " + message + " " + extra1 + " " + extra2);
    }

    /**
     * Same effect as reportError: the failure is stored and logged in exactly the same way.
     */
    public void reportFail(String code, String message, String extra1, String extra2) {
        reportError(code, message, extra1, extra2);
    }
}
