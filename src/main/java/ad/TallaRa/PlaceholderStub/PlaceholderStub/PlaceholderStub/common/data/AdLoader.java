/*
 * Holds one ad response as JSON: parse keeps the whole object and pulls out an array and an object
 * under keys decrypted at run time. getAdList hands out the array only when isValid() and check()
 * both pass. Errors inside parse are logged rather than thrown, so the fields can stay null after
 * a bad message.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.data;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.TallaRa.core.internal.common.net.http.GameManager;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.log.Logger;

public class AdLoader extends GameManager {

    public JSONObject adListener;

    public JSONArray adList;

    public JSONObject adInfo;

    public AdLoader(String message) throws JSONException {
        super(message);
    }

    /**
     * 创建广告实例
     *
     * @param message 广告数据字符串
     * @return 新建的实例
     * @throws JSONException 构造时解析失败将抛出异常
     */
    public static AdLoader create(String message) throws JSONException {
        return new AdLoader(message);
    }


    public JSONObject getAdInfo() {
        return adInfo;
    }


    public JSONArray getAdList() {
        // Returns null when the array is missing or empty; for example, an empty JSONArray has
        // length 0, so check() fails.
        if (isValid() && check()) {
            return adList;
        }
        return null;
    }


    @Override
    public void parse(JSONObject message) {

        try {
            adListener = message;
            message.optString(Base64DecryptUtils.decrypt(new byte[]{}, 224));
            adList = adListener.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 227));

            // optJSONObject gives null when the key is absent or does not hold an object, so
            // getAdInfo may return null.
            adInfo = adListener.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 5));

            adListener.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 84));

        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 121), e);
        }

    }


    @Override
    public boolean check() {
        // An array with at least one element passes, even if its entries are themselves empty.
        return adList != null && adList.length() > 0;
    }
}
