package adsdk.core.base.internal.module.server.request;

import adsdk.core.base.internal.module.server.AdRequestListener;

/**
 * Interstitial ad request: ad count, slot id, ad kind and listener.
 */
public class Request {

    public int count;
    public String upId;
    public String type;
    public AdRequestListener listener;
}
