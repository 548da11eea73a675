package adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net.request;

import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net.AdLoadCallback;

/**
 * Native ad request: ad count, slot id, ad kind and callback.
 */
public class AdRequest {

    public int type;
    public String placeId;
    public String sequence;
    public AdLoadCallback callback;
}
