/*
 * Feed ad request parameters: the tag id, the number of ads wanted, and the result listener.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.request;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.AdRequestListener;

public class AdRequest {
    public int count;
    public String tagId;
    public String extraParam;
    public AdRequestListener listener;
}
