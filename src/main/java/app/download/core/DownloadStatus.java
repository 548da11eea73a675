/*
 * Mutable record of one download's state code, progress and active flag, which DownloadReceiver
 * creates and then updates in place.
 */
package app.download.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadStatus {
    public int state;
    public int progress;
    /**
     * Set true at construction and never changed in this class.
     */
    public boolean active;

    public DownloadStatus(int state, int progress) {
        active = true;
        this.state = state;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[0], 58) + this.progress +
            Base64DecryptUtils.decrypt(new byte[0], 91) + this.active +
            HexDecryptUtils.decrypt(new byte[0], 24) + this.state +
            "}";
    }
}
