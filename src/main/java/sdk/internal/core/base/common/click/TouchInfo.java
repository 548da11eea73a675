package sdk.internal.core.base.common.click;

/**
 * Where a touch went down and up on an ad view, and the view's size and screen position.
 */
public class TouchInfo {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int screenX;
    public int screenY;
}
