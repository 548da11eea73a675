/*
 * Parses a server reply body into a result code and an optional "data" object. Emptiness and the
 * title are both read only from that data object, while isValid looks only at the code. A body
 * that is not a JSON object makes parse throw JSONException.
 */
package ad.sdk.core.internal.module.loader.model;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.internal.module.loader.base.LoadedAd;

/** The popup settings the server answers with: a result code and a data object. */
public class PopupConfig extends LoadedAd {
    /**
     * Stays -1 when the reply has no usable integer "code", so isValid is false for such replies.
     */
    private int code = -1;
    private JSONObject jsonData;

    public static PopupConfig parse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        PopupConfig config = new PopupConfig();
        config.code = json.optInt("code", -1);
        // optJSONObject gives null when "data" is missing or is not an object, and isEmpty and
        // getTitle both check for that null.
        config.jsonData = json.optJSONObject("data");
        return config;
    }

    public boolean isValid() {
        return code == 0;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean isEmpty() {
        return jsonData == null || jsonData.length() == 0;
    }

    @Override
    public String getTitle() {
        return jsonData == null ? null : jsonData.optString("title", null);
    }
}
