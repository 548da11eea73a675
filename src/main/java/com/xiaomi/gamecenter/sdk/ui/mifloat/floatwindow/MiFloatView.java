// The game SDK's float ball view: an icon in a frame with its state; it turns touches into
// the float window's touch states and plays the edge animations.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Builds its children in code: a gray oval icon and a hidden red dot, with the whole view fixed at
 * size by size. onTouchEvent ignores every touch until a FloatStateCallback is set.
 */
public class MiFloatView extends FrameLayout {

    public enum STATUS {
        NORMAL, LEFT_HIDE, RIGHT_HIDE, DISABLE, NOTHING_CAN_DO
    }

    public interface FloatListener {
        void onFloatClick();

        void onLockAnimationEnd();
    }

    public interface KeyboardCallback {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardHidden(int keyboardSize);
    }

    /**
     * Public and set from outside; onTouchEvent reads it only to skip the edge lock when it is
     * NOTHING_CAN_DO, and resetState returns it to NORMAL.
     */
    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private final View redPoint;
    /**
     * Side of the square ball in pixels: 48 dp times the screen density, truncated, so at density
     * 2.75 it is 132.
     */
    private final int size;
    private FloatListener floatListener;
    private KeyboardCallback keyboardCallback;
    private FloatStateCallback stateCallback;
    private ScreenConfigCallback screenCallback;
    /**
     * Cleared by resetState and stopAnimation; other classes read and set it through the static
     * accessors below.
     */
    private boolean animating;
    private boolean dragging;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, so every move is measured from where
     * the gesture began.
     */
    private float downX;
    private float downY;
    /**
     * View position at ACTION_DOWN; a drag places the view at this point plus the finger's offset.
     */
    private int startX;
    private int startY;

    public MiFloatView(Context context) {
        super(context);
        size = (int) (48 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(Color.GRAY);
        iconView.setImageDrawable(ball);
        addView(iconView);
        redPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redPoint.setBackground(dot);
        redPoint.setVisibility(GONE);
        // The dot is a quarter of the ball's side, pinned to the top end corner; refresh decides
        // whether it shows.
        addView(redPoint, new LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        setLayoutParams(new LayoutParams(size, size));
        // performClick in onTouchEvent fires this listener, so a tap without a drag reaches it.
        setOnClickListener(new FloatClickListener(this));
    }

    public static String getLogTag() {
        return "MiFloatView";
    }

    public void setFloatListener(FloatListener listener) {
        floatListener = listener;
    }

    public void setKeyboardCallback(KeyboardCallback callback) {
        keyboardCallback = callback;
    }

    public void setStateCallback(FloatStateCallback callback) {
        stateCallback = callback;
    }

    public void setScreenCallback(ScreenConfigCallback callback) {
        screenCallback = callback;
    }

    /**
     * Static accessors expose private state to helper classes that are handed this view.
     */
    public static FloatListener getFloatListener(MiFloatView view) {
        return view.floatListener;
    }

    public static KeyboardCallback getKeyboardCallback(MiFloatView view) {
        return view.keyboardCallback;
    }

    public static boolean isAnimating(MiFloatView view) {
        return view.animating;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    public static ImageView getIconView(MiFloatView view) {
        return view.iconView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and measures exactly size by size, so the ball keeps its size
        // in any container.
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenCallback != null) {
            screenCallback.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false at ACTION_DOWN leaves the gesture unconsumed, so the rest of it is not
        // delivered to this view.
        if (!isEnabled() || stateCallback == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getFloatX();
                startY = getFloatY();
                stateCallback.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A drag starts only once the straight-line distance from the down point exceeds
                // the touch slop; with a slop of 24 px, dx 15 and dy 20 give 25 and start it. It
                // then stays a drag until the next down.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    stateCallback.onStartDrag();
                }
                if (dragging) {
                    // Absolute position from the start point rather than summed steps, so rounding
                    // does not build up; the casts truncate fractions.
                    moveTo(startX + (int) dx, startY + (int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stateCallback.onCloseRequest();
                    // After a drag the ball snaps to the nearer side: in a 1080 px parent with a
                    // 132 px ball at x 600, the center 666 is past 540, so it locks to x 948.
                    if (status != STATUS.NOTHING_CAN_DO) {
                        lockTo(isOnRight() ? parentWidth() - getWidth() : 0);
                    }
                } else {
                    // No drag means a tap, delivered as a click.
                    performClick();
                }
                // Sent after either branch, so every handled up ends with onTouchUp.
                stateCallback.onTouchUp();
                break;
            default:
                break;
        }
        return true;
    }

    public void refresh() {
        redPoint.setVisibility(MiFloatManager.getInstance().hasRedPoint() ? VISIBLE : GONE);
        invalidate();
    }

    public void resetState() {
        status = STATUS.NORMAL;
        animating = false;
        setEnabled(true);
        setClickable(true);
    }

    public void moveTo(int x, int y) {
        setX(x);
        setY(y);
    }

    public void updateParams(WindowBounds params) {
        if (params != null) {
            moveTo(params.x, params.y);
        }
    }

    private int parentWidth() {
        View parent = (View) getParent();
        // Without a parent the width is 0, so the edge tests below compare against 0.
        return parent != null ? parent.getWidth() : 0;
    }

    public boolean isAtLeft() {
        return getX() <= 0;
    }

    public boolean isAtRight() {
        return getX() + getWidth() >= parentWidth();
    }

    public boolean isOnRight() {
        // Compares the ball's center with the parent's center; a tie counts as the left side.
        return getX() + getWidth() / 2f > parentWidth() / 2f;
    }

    private void play(Animation animation, Animation.AnimationListener listener) {
        // Every animation here runs 300 ms and reports to the given listener.
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    /** Slides to x at an edge and keeps it there: no touch is taken meanwhile. */
    public void lockTo(int x) {
        // Offset of the old position from the target, e.g. moving from x 600 to 948 gives -348.
        int from = getFloatX() - x;
        // The view jumps at once and the translate runs from the old offset to 0, so it appears to
        // slide; the position is reported before the slide, and the state callback must be set.
        moveTo(x, getFloatY());
        stateCallback.onPositionChanged(x, getFloatY());
        play(new TranslateAnimation(from, 0, 0, 0), new LockAnimationListener(this));
    }

    /** Half hides the ball into the edge it sits at. */
    public void hideToEdge(boolean right) {
        // Shifts the drawing by half the width, right or left; the view's x is not changed.
        Animation animation = new TranslateAnimation(0, right ? getWidth() / 2f : -getWidth() / 2f, 0, 0);
        // Keeps the shifted drawing after the animation ends, since the real position stays put.
        animation.setFillAfter(true);
        play(animation, right ? new RightHideAnimationListener(this) : new LeftHideAnimationListener(this));
    }

    public void showFromLeft() {
        // Slides in from half the width to the left back to 0, undoing a left hide; showFromRight
        // mirrors it.
        play(new TranslateAnimation(-getWidth() / 2f, 0, 0, 0), new NormalAnimationListener(this));
    }

    public void showFromRight() {
        play(new TranslateAnimation(getWidth() / 2f, 0, 0, 0), new NormalAnimationListener(this));
    }

    public void showAgain() {
        // Fades in from fully transparent over the same 300 ms.
        play(new AlphaAnimation(0f, 1f), new ResetAnimationListener(this));
    }

    public void stopAnimation() {
        // Drops any running or filled-after animation, so a hidden ball draws at its real position
        // again, and clears the flag.
        clearAnimation();
        animating = false;
    }

    public void updateBackground() {
        invalidate();
    }

    public void updateLocation() {
        requestLayout();
    }

    public int getFloatX() {
        // Truncates the float position to whole pixels.
        return (int) getX();
    }

    public int getFloatY() {
        return (int) getY();
    }

    public int getFloatWidth() {
        return getWidth();
    }

    public int getFloatHeight() {
        return getHeight();
    }
}
