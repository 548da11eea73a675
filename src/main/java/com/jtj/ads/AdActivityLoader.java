package com.jtj.ads;

import app.core.pay.config.AdLoader;

/**
 * A pay channel (its fee table and whether it can take a payment now), or the ad placement
 * a platform request failed for.
 */
public class AdActivityLoader {
    private final AdLoader request;
    private final boolean available;

    public AdActivityLoader(AdLoader request, boolean available) {
        this.request = request;
        this.available = available;
    }

    private String requestPlacement;
    private int placementType;

    public AdActivityLoader(String requestPlacement, int placementType) {
        this(null, false);
        this.requestPlacement = requestPlacement;
        this.placementType = placementType;
    }

    public String getRequestPlacement() {
        return requestPlacement;
    }

    public int getPlacementType() {
        return placementType;
    }

    public AdLoader getRequest() {
        return request;
    }

    public boolean isDestroyed() {
        return available;
    }
}
