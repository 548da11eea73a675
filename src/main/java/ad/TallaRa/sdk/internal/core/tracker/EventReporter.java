/*
 * Plain holder of eight int fields that AdLoader sends as action parameters and PlaceholderStub
 * substitutes into monitor URLs.
 */
package ad.TallaRa.sdk.internal.core.tracker;

public class EventReporter {
    public int TAG;
    public int adInfo;
    public int adListener;
    public int adView;
    public int client;
    public int defaultValue;
    public int loadTime;
    public int templateType;
}
