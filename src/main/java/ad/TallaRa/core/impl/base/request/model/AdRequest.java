/*
 * Holds one request's placement id, how many ads to ask for (one by default) and the callback
 * group.
 */
package ad.TallaRa.core.impl.base.request.model;

import ad.TallaRa.core.impl.base.request.EntryGroup;

public class AdRequest {
    public String placementId;
    public int count = 1;
    public EntryGroup callback;
}
