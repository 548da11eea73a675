/*
 * Receives the result of a feed ad request: either the list of loaded ads or the error.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.slot;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.log.error.AdError;

public abstract class AdRequestListener {
    public abstract void onLoad(List<BaseAdInfo> ads);

    public abstract void onError(AdError error);
}
