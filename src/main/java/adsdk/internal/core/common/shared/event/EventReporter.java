package adsdk.internal.core.common.shared.event;

/**
 * Where an ad was touched: down and up points, the view's size, and its place on screen.
 */
public class EventReporter {

    /** x of the press. */
    public int client;
    public int downY;
    public int upX;
    public int upY;
    public int viewWidth;
    public int viewHeight;
    public int screenX;
    public int screenY;
}
