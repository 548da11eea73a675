/*
 * Each call to create returns a new ReportClient, not a shared one. The constructor string is
 * decoded by either a Base64 helper or a hex helper, depending on the legacy flag.
 */
package ad.TallaRa.core.impl.base.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.TallaRa.core.impl.base.util.AppContext;

public class EventReporter {

    // The client is configured differently depending on AppContext.isLegacy()
    public static ReportClient create() {
        return AppContext.isLegacy() ? new ReportClient(Base64DecryptUtils.decrypt(new byte[]{}, 7)) : new ReportClient(HexDecryptUtils.decrypt(new byte[]{}, 14));
    }
}
