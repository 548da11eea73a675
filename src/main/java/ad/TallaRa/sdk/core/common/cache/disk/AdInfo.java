/*
 * Keeps string values in an AdLoader opened on a directory, with each caller id hashed by md5 to
 * form the entry key. open starts an edit for an id, parks the Marker in client and returns its
 * first string. finish later takes that Marker back out and either commits or aborts it, then
 * flushes. read fetches an entry and returns its first string. Failures are logged and returned as
 * null or false.
 */
package ad.TallaRa.sdk.core.common.cache.disk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import ad.TallaRa.sdk.core.common.utils.Md5Utils;
import ad.TallaRa.sdk.core.common.util.Logger3;

/**
 * Disk cache whose entries are keyed by the hash of the given id.
 */
public class AdInfo implements AppLifecycleImpl {

    public AdLoader adView;

    /**
     * Keyed by the caller's unhashed id and holds at most one pending Marker per id until finish
     * removes it.
     */
    public ConcurrentHashMap<String, AdLoader.Marker> client = new ConcurrentHashMap<>();

    public static AdInfo create(String filePath, long version) {
        try {
            AdInfo adInfo = new AdInfo();
            // If opening throws, create returns null, so callers must check for null before using
            // the instance.
            adInfo.adView = AdLoader.open(new File(filePath), 1, 1, version);
            return adInfo;
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[0], 40), HexDecryptUtils.decrypt(new byte[0], 21), e);
            return null;
        }
    }

    @Override
    public String getFileName(String id) {
        // Depends only on the md5 of id plus a fixed suffix and never touches adView.
        return md5(id) + Base64DecryptUtils.decrypt(new byte[0], 29);
    }

    @Override
    public boolean finish(String id, boolean success) {
        AdLoader.Marker clientModel = client.get(id);
        // Removing before commit or abort frees the id for a new open even when those calls throw.
        client.remove(id);
        if (clientModel != null) {
            try {
                if (success) {
                    clientModel.commit();
                } else {
                    clientModel.abort();
                }
                // Reached after commit or abort has already run, so false here does not undo them.
                if (adView == null) {
                    return false;
                }
                adView.flush();
            } catch (Exception e) {
                Logger3.error(Base64DecryptUtils.decrypt(new byte[0], 29), Base64DecryptUtils.decrypt(new byte[0], 56), e);
                return false;
            }
        }
        return true;
    }

    @Override
    public String open(String img) {
        try {
            if (adView == null) {
                return null;
            }
            AdLoader.Marker clientModel = adView.edit(md5(img));
            if (clientModel != null) {
                // If a Marker for img is already pending, this one is not stored and the method
                // returns null.
                if (client.putIfAbsent(img, clientModel) == null) {
                    return clientModel.getString(0);
                }
            }
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[0], 176), Base64DecryptUtils.decrypt(new byte[0], 179), e);
        }
        return null;
    }

    @Override
    public String read(String id) {
        String result = null;
        try {
            if (adView == null) {
                return null;
            }
            AdLoader.LayoutListener config = adView.get(md5(id));
            if (config != null) {
                result = config.getString(0);
                // The value at index 0 is read before close, then the store is flushed.
                config.close();
                adView.flush();
            }
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[0], 64), HexDecryptUtils.decrypt(new byte[0], 192), e);
        }

        return result;
    }

    public final String md5(String t) {
        return Md5Utils.md5(t);
    }

}
