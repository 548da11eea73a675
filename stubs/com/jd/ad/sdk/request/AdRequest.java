// Stand-in for the ad SDK's request: the placement id asked for.
package com.jd.ad.sdk.request;

public class AdRequest {
    public final String placementId;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }
}
