/*
 * Carries one reported event: a client string, an ad info string, a numeric default starting at
 * 500, a long value and a raw byte array, with accessors and a readable summary.
 */
package ads.banner.util.model.host.ads;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class EventReporter {


    public int defaultValue = 500;
    public String adInfo = "";
    public String client = "";
    /**
     * Starts null and is stored and returned as the same array reference; toString leaves it out.
     */
    public byte[] adView;

    /**
     * No accessor exists for this field, so it is read and written directly; it defaults to zero.
     */
    public long TAG = 0L;

    @Override
    public String toString() {
        // Client and ad info are wrapped in single quotes, so a null value prints as null between
        // the quotes.
        return Base64DecryptUtils.decrypt(new byte[]{}, 211)
                + client
                + '\''
                + HexDecryptUtils.decrypt(new byte[]{}, 220)
                + defaultValue
                + HexDecryptUtils.decrypt(new byte[]{}, 139)
                + TAG
                + HexDecryptUtils.decrypt(new byte[]{}, 172)
                + adInfo
                + '\'' + '}';
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getClient() {
        return client;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public byte[] getAdView() {
        return adView;
    }

    public void setAdView(byte[] adView) {
        this.adView = adView;
    }
}
