package adsdk.internal.core.base.ad.net.request;

import adsdk.internal.core.base.ad.net.RequestCallback;

/**
 * Splash ad request: ad count, slot id, ad kind and callback.
 */
public class AdRequest {

    public int mode;
    public String url;
    public String extra;
    public RequestCallback callback;
}
