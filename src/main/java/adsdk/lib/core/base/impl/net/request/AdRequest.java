package adsdk.lib.core.base.impl.net.request;

import adsdk.lib.core.base.impl.net.AdRequestListener;

/**
 * Reward video ad request: ad count, slot id, ad kind and listener.
 */
public class AdRequest {

    public int adCount;
    public String slotId;
    public String subType;
    public AdRequestListener listener;
}
