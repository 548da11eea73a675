/*
 * Carries a client string, an int adView that defaults to 1, and a defaultValue. toString prefers
 * a preset TAG object and otherwise serialises these three fields under keys decrypted at run
 * time.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.data;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.AdInfo;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.log.Logger;

public class PlaceholderStub {

    public String client;

    public int adView = 1;

    public String defaultValue;

    public JSONObject TAG;
    public AdInfo adInfo;

    /**
     * 若已设置 TAG 则返回其内容，否则由各字段临时生成 JSON（不缓存）。
     */
    @Override
    public String toString() {

        if (TAG != null) {
            return TAG.toString();
        } else {

            try {
                JSONObject object = new JSONObject();

                String clientKey = HexDecryptUtils.decrypt(new byte[]{}, 51);
                // JSONObject.put with a null value removes the key, so a null client or
                // defaultValue is simply missing from the output.
                object.put(clientKey, client);

                String adViewKey = HexDecryptUtils.decrypt(new byte[]{}, 234);
                object.put(adViewKey, adView);

                String defaultValueKey = Base64DecryptUtils.decrypt(new byte[]{}, 119);
                object.put(defaultValueKey, defaultValue);

                return object.toString();

            } catch (Exception e) {
                Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 18), e);
            }

            // Reached only when key decryption or a put throws, so callers of toString must handle
            // a null result.
            return null;
        }

    }

}
