/*
 * Parameters of a template ad load. AdLoaderProvider reads the placement id, takes loadState as
 * the ad count, and reads the result callback.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader.request;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader.AdLoadCallback;

public class AdRequest {
    public int loadState;
    public String placementId;
    public String retryCount;
    public AdLoadCallback callback;
}
