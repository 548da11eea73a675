/*
 * Abstract base for JSON replies. The constructor reads a status code (default -1), a text field
 * (default empty) and a level (default 0) under decrypted keys, then hands the object to the
 * subclass's parse.
 */
package ad.TallaRa.core.internal.common.net.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameManager {
    public int code = -1;
    public String text;
    public int level = 0;

    public GameManager(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        code = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 178), -1);
        this.text = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 243), "");
        this.level = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 145), 0);
        // parse runs inside the superclass constructor, before subclass field initializers run, so
        // those initializers overwrite anything parse assigns.
        parse(json);
    }

    public final int getLevel() {
        return level;
    }

    public abstract void parse(JSONObject json);

    public final boolean isValid() {
        // A reply missing the code field keeps -1 and is invalid.
        return code == 0;
    }

    public abstract boolean check();

    public final String getText() {
        return text;
    }
}
