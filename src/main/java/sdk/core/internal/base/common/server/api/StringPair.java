/*
 * A Pair of two strings whose constructor rejects null in either slot with
 * IllegalArgumentException.
 */
package sdk.core.internal.base.common.server.api;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class StringPair extends Pair<String, String> {

    /**
     * The null checks follow super because Java requires the super call first, and a throw means
     * no instance is returned.
     */
    public StringPair(String first, String second) {
        super(first, second);
        if (first == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 37));
        }
        if (second == null) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 25));
        }
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
