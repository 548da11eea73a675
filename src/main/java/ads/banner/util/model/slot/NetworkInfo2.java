/*
 * Exposes country and city strings read from preferences, defaulting to empty. load() sends an
 * asynchronous request only when a stored preference string is empty. Its callback parses the JSON
 * body and writes three fields into preferences, which later getter calls read back. An empty body
 * or unparsable JSON is logged and stores nothing.
 */
package ads.banner.util.model.slot;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import ads.banner.util.model.ads.AdLoader;
import ads.banner.util.model.ads.PlaceholderStub;
import ads.banner.util.model.host.ads.EventReporter;
import ads.internal.handle.FeeItem.prefs.PrefsStore;

/* NetIpCityUtils */
public class NetworkInfo2 {

    public static String client = "NetIpCityUtils";
    public static NetworkInfo2 instance;

    /**
     * Creates the single shared instance on the first call; later calls return the same object.
     */
    public static NetworkInfo2 getInstance() {
        if (instance == null) {
            instance = new NetworkInfo2();
        }
        return instance;
    }

    public String getCountry() {
        // Returns an empty string when nothing has been stored yet, for example before the load()
        // callback has completed.
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 187), "");
    }

    public String getCity() {
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 129), "");
    }

    public void load() {
        // A non-empty stored value skips the request entirely, so calls made after it holds a
        // value send nothing.
        if (TextUtils.isEmpty(PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 149), ""))) {
            AdLoader.getInstance()
                    .requestAsync(HexDecryptUtils.decrypt(new byte[]{}, 130), null,
                            new PlaceholderStub.CacheItem2() {
                                @Override
                                public void onResult(EventReporter responseInfo) {
                                    String body = responseInfo.getAdInfo();
                                    // An empty response body ends the callback with a warning and
                                    // leaves preferences unchanged.
                                    if (TextUtils.isEmpty(body)) {
                                        Logger2.warn(client, Base64DecryptUtils.decrypt(new byte[]{}, 235));
                                        return;
                                    }

                                    try {
                                        JSONObject data = new JSONObject(body);
                                        // optString yields an empty string for a missing key, so
                                        // absent fields are stored as empty instead of throwing.
                                        String town = data.optString(Base64DecryptUtils.decrypt(new byte[]{}, 37));
                                        String province = data.optString(Base64DecryptUtils.decrypt(new byte[]{}, 165));
                                        String country = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 142));

                                        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 77), province);
                                        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 9), town);
                                        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 90), country);
                                        Logger2.log(client, Base64DecryptUtils.decrypt(new byte[]{}, 124) + province + Base64DecryptUtils.decrypt(new byte[]{}, 65) + town + HexDecryptUtils.decrypt(new byte[]{}, 93) + country);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger2.log(client, HexDecryptUtils.decrypt(new byte[]{}, 96) + e.getMessage());

                                    }
                                }
                            }, HexDecryptUtils.decrypt(new byte[]{}, 69));
        }
    }
}
