/*
 * Holds one app or ad entry, both as typed fields and as a string-keyed property map, and turns
 * the map into JSON text. The first constructor fills the fields and the map from its arguments.
 * The second takes the fields from an existing map. Both constructors end by calling refreshText,
 * which works out the countDown label from loadTime, buttonText and adListener and stores it back
 * in the map. toString serializes only the map, so field changes reach the JSON only where a
 * method also writes the map.
 */
package app.sdk.bridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.common.config.Constants;

public class AppInfo {
    public String client;
    public int adView;
    public String label;

    public String token;
    public String adInfo;

    public String adListener;
    public int loadTime;
    public int count;
    public int buttonText;

    public String summary;
    /**
     * Both constructors overwrite this default, the first from its boolean and the second from the
     * map.
     */
    public int enabled = 1;
    public String countDown;
    /**
     * Source of the JSON text; every constructor argument is mirrored here under a decoded key,
     * plus the countDown entry added by refreshText.
     */
    public Map<String,Object> properties = new HashMap<>();//app信息对象

    public AppInfo(String client,int adView,String label,String token,
                   String adInfo, String adListener,int loadTime,int count,
                   int buttonText,String summary,boolean enabled){
        this.client = client;
        this.adView = adView;
        this.label = label;

        this.token = token;
        this.adInfo = adInfo;

        this.adListener = adListener;
        this.loadTime = loadTime;
        this.count = count;

        this.buttonText = buttonText;
        this.summary = summary;
        // The boolean is stored as 1 or 0, and the same int goes into the map.
        this.enabled = enabled?1:0;

        properties.put(Base64DecryptUtils.decrypt(new byte[]{}, 102), client);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 189), adView);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 225), label);
        properties.put(Base64DecryptUtils.decrypt(new byte[]{}, 113), token);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 174), adInfo);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 238), adListener);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 103), loadTime);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 16), count);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 123), buttonText);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 91), summary);
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 204), this.enabled);
        // This runs last because refreshText reads loadTime, buttonText and adListener, which must
        // already be assigned.
        refreshText();
    }

    //转成成json后的字符串
    @Override
    public String toString() {
        // Only map entries appear in the output, so a later setCountDown call does not show here
        // until refreshText writes the map again.
        return new JSONObject(properties).toString();
    }

    public AppInfo(Map<String,Object> info){
        // The caller's map object is kept rather than copied, so refreshText's put below also
        // changes the caller's map.
        properties = info;
        client = (String) info.get(HexDecryptUtils.decrypt(new byte[]{}, 193));
        // The (int) casts unbox an Integer: a missing key throws NullPointerException, and a Long
        // or other boxed type throws ClassCastException.
        adView = (int) properties.get(Base64DecryptUtils.decrypt(new byte[]{}, 61));
        label = (String) properties.get(Base64DecryptUtils.decrypt(new byte[]{}, 151));

        token = (String) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 170));
        adInfo = (String) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 4));

        adListener = (String) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 99));
        loadTime = (int) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 196));
        count = (int) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 228));

        buttonText = (int) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 42));
        summary = (String) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 95));
        enabled = (int) properties.get(HexDecryptUtils.decrypt(new byte[]{}, 199));
        refreshText();
    }

    public String getToken() {
        return token;
    }

    /**
     * Builds countDown only when loadTime is 0: a base text picked by buttonText, then optionally
     * wrapped in a prefix and suffix chosen by adListener.
     */
    public void refreshText(){
        // For any other loadTime, countDown keeps its current value; straight after construction
        // that is null, and null is what goes into the map.
        if (loadTime==0){
            if (buttonText==Constants.BUTTON_TEXT_MODE){
                countDown  = Base64DecryptUtils.decrypt(new byte[]{},31);
            }else {
                countDown  = Base64DecryptUtils.decrypt(new byte[]{},18);
            }
            // adListener must be non-null here or equals throws; a value matching none of the
            // branches leaves the unwrapped base text.
            if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{}, 144))){
                countDown = Base64DecryptUtils.decrypt(new byte[]{},114)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 207);
            }else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},119))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{},178)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 130);
            }else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},55))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{},30)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 183);
            }else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{}, 67))){
                countDown =  HexDecryptUtils.decrypt(new byte[]{}, 191)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 187);
            }else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{}, 159))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{},185)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 221);
            }else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{}, 102))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{},78)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 88);
            }else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{},150)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 255);
            }else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{}, 124))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{},181)+ countDown + Base64DecryptUtils.decrypt(new byte[]{},8);
            }else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},44))){
                countDown = HexDecryptUtils.decrypt(new byte[]{}, 29)+ countDown + HexDecryptUtils.decrypt(new byte[]{}, 46);
            }else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{}, 18))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{}, 72)+ countDown + Base64DecryptUtils.decrypt(new byte[]{}, 203);
            }else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{}, 252))){
                countDown =  Base64DecryptUtils.decrypt(new byte[]{},2)+ countDown + Base64DecryptUtils.decrypt(new byte[]{},74);
            }
        }
        // Runs on every call, whichever branch was taken, so the map always holds the latest
        // countDown.
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 7), countDown);
    }

    public String getLabel() {
        return label;
    }

    public String getSummary() {
        return summary;
    }

    public String getClient() {
        return client;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public int getLoadTime() {
        return loadTime;
    }

    public int getAdView() {
        return adView;
    }

    /**
     * Changes only the field, not the property map.
     */
    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored 1 or 0 rather than a boolean.
     */
    public int isEnabled() {
        return enabled;
    }

    public String getAdListener() {
        return adListener;
    }
}
