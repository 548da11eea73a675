/*
 * Holds the mutable record of one ad request: ids fixed at construction, a numeric lifecycle
 * state, and flags and texts that callers set directly or through small setters. The notify,
 * report and fail variants are aliases that funnel into a few mutators, so state changes go
 * through markLoaded, markShown, markClicked, finish or fail, unless a caller writes the public
 * field. Nothing checks transitions: any method may run in any order, and a later call overwrites
 * the state an earlier one set.
 */
package app.ads.core;

/**
 * One ad request: its ids and the state it went through.
 */
public class AdHandle {
    /**
     * Values state can hold; the failed value is negative, while the others count up from 0 along
     * the normal path.
     */
    public static final int STATE_NEW = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_CLICKED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FAILED = -1;

    public int id;
    public String adUnitId;
    public String key;
    public int state = STATE_NEW;
    public boolean loadNotified;
    public boolean skipped;
    public boolean released;
    /**
     * Counts every markClicked call, so repeated clicks on one ad add up while state stays
     * STATE_CLICKED.
     */
    public int clicks;
    /**
     * Null until a fail call; then it holds code, message, detail and extra in that order.
     */
    public String[] error;
    /** Placement texts and kind, as the feed loader reads them. */
    public String title;
    public String subtitle;
    public String type;
    public boolean video;
    /**
     * Separate from state: isReady reads only this flag, so markLoaded alone does not make the
     * handle ready.
     */
    public boolean loaded;
    public boolean visible;
    /**
     * Free-text state set by setState, independent of the numeric state field.
     */
    public String stateName;
    public String subState;

    public AdHandle(int id, String adUnitId, String key) {
        this.id = id;
        this.adUnitId = adUnitId;
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isReady() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setState(String stateName, String subState) {
        this.stateName = stateName;
        this.subState = subState;
    }

    public void markLoaded() {
        state = STATE_LOADED;
    }

    public void notifyLoaded() {
        loadNotified = true;
    }

    public void markShown() {
        state = STATE_SHOWN;
    }

    /**
     * Increments clicks and moves state in one step, so two clicks leave clicks at 2.
     */
    public void markClicked() {
        clicks++;
        state = STATE_CLICKED;
    }

    public void recordClick() {
        markClicked();
    }

    public void skipAd() {
        skipped = true;
    }

    public void finish() {
        state = STATE_FINISHED;
    }

    public void release() {
        released = true;
    }

    /**
     * Builds a fresh four-element array on each call, so an earlier error is replaced rather than
     * appended to.
     */
    public void fail(String code, String message, String detail, String extra) {
        state = STATE_FAILED;
        error = new String[]{code, message, detail, extra};
    }

    public void failLoad(String code, String message, String detail, String extra) {
        fail(code, message, detail, extra);
    }

    /** Loads the ad again after a failed show. */
    public interface Retry {
        void retry();
    }

    /**
     * Null until setRetry is called; the handle itself never invokes it.
     */
    public Retry retry;
    public ads.view.overlay.video.PopupView view;
    /**
     * Set by notifyReady and distinct from loaded, which is the flag isReady reads.
     */
    public boolean ready;
    public boolean rewarded;
    public Runnable placementAction;

    public void setRetry(Retry retry) {
        this.retry = retry;
    }

    /**
     * Returns the same number as getId; placement and request share one id.
     */
    public int getPlacementId() {
        return id;
    }

    public void report(String code, String message, String detail, String extra) {
        fail(code, message, detail, extra);
    }

    public void reportError(String code, String message, String detail, String extra) {
        fail(code, message, detail, extra);
    }

    public void reportLoadError(String code, String message, String detail, String extra) {
        failLoad(code, message, detail, extra);
    }

    /**
     * Fills detail and extra with empty strings, so error still has four entries after this
     * shorter call.
     */
    public void fail(String code, String message) {
        fail(code, message, "", "");
    }

    public void attach(ads.view.overlay.video.PopupView view) {
        this.view = view;
    }

    public void notifyReady() {
        ready = true;
    }

    public void notifyAdShown() {
        markShown();
    }

    public void notifyRewarded() {
        rewarded = true;
    }

    /**
     * Maps dismissal to STATE_FINISHED; rewarded stays as notifyRewarded left it.
     */
    public void notifyDismissed() {
        finish();
    }

    public void notifyClicked() {
        markClicked();
    }

    /** What the placement does once this ad is dismissed (may be null). */
    public Runnable getPlacementAction() {
        return placementAction;
    }
}
