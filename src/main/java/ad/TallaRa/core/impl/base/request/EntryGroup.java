/*
 * Callback contract for a request: one method receives the loaded ad infos, the other receives an
 * AdError.
 */
package ad.TallaRa.core.impl.base.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import ad.TallaRa.core.impl.base.util.error.AdError;

public interface EntryGroup {

    void onAdsLoaded(List<BaseAdInfo> list);

    void setListener(AdError error);
}
