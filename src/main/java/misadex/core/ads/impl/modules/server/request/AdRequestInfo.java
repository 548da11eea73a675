/*
 * Plain mutable fields that describe one ad request and the callback that receives its result.
 */
package misadex.core.ads.impl.modules.server.request;

import misadex.core.ads.impl.modules.server.AdLoadCallback;

public class AdRequestInfo {
    public int adCount;
    public String tagId;
    public String extra;
    public AdLoadCallback callback;
}
