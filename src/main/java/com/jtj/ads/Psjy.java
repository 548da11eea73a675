package com.jtj.ads;

/**
 * An ad placement's type and load timeout.
 */
public class Psjy {
    public int placementType;
    public int timeout;

    public int getPlacementType() {
        return placementType;
    }

    public int getTimeout() {
        return timeout;
    }
}
