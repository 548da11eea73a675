// Stand-in for the mediation SDK's feed ad loader; a load ends in the no-fill error path.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    public MMAdFeed(Context context, String adUnitId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        listener.onFeedAdLoadError(new MMAdError(MMAdError.LOAD_NO_FILL, "no fill"));
    }
}
