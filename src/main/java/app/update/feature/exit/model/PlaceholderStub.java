/*
 * Holds two strings, adView and client, with setters and a client getter. toString joins each
 * value between decrypted label text and quote characters, ending with a closing brace.
 */
package app.update.feature.exit.model;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class PlaceholderStub {
    public String adView;
    public String client;

    public String getClient() {
        return client;
    }

    public void setClient(String code) {
        this.client = code;
    }

    public void setAdView(String adView) {
        this.adView = adView;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 88) + adView + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 53) + client + '\'' +
                '}';
    }
}
