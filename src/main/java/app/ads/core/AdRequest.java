/*
 * Parses an ad configuration string into a key-value map and reads the ad and client identifiers
 * from it through lookup.
 */
package app.ads.core;

import app.ads.sdk.util.ConfigParser;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class AdRequest {

    // 解析后的广告配置
    public HashMap<String, String> map = null;

    public String lookup(String key){
        String value = null;
        if(this.map != null){
            value = this.map.get(key);
        }
        // A missing map or a missing key both yield an empty string, never null.
        return value == null ? "" : value;
    }

    public boolean load(String config){
        HashMap<String, String> data = ConfigParser.parseMap(config);
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 197);
        // A config without the required key is rejected, and any map loaded earlier stays
        // unchanged.
        if(data.containsKey(key)){
            this.map = data;
            return true;
        }
        return false;
    }

    public String getAdId() {
        return lookup(HexDecryptUtils.decrypt(new byte[]{}, 60));
    }

    public String getClientId() {
        return lookup(HexDecryptUtils.decrypt(new byte[]{}, 157));
    }

}
