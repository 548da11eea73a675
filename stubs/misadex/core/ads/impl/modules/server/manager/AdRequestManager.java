// Stand-in for the ad server request: no ad server is reachable, so every request ends as no fill (3000).
package misadex.core.ads.impl.modules.server.manager;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader;
import ad.TallaRa.sdk.core.internal.common.error.AdError;
import misadex.core.ads.impl.modules.server.request.AdRequestInfo;

public class AdRequestManager {
    private static final AdRequestManager instance = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return instance;
    }

    public void request(final AdRequestInfo info) {
        AdLoader.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                if (info.callback != null) {
                    info.callback.onAdLoadFailed(new AdError(MimoAdError.ERROR_3000));
                }
            }
        });
    }
}
