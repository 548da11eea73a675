// Stand-in for the game SDK's float ball view: an icon in a frame with its state.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private FloatListener floatListener;
    private KeyboardCallback keyboardCallback;
    private boolean animating;

    public MiFloatView(Context context) {
        super(context);
        iconView = new ImageView(context);
        addView(iconView);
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

    public void refresh() {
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
        return parent != null ? parent.getWidth() : 0;
    }

    public boolean isAtLeft() {
        return getX() <= 0;
    }

    public boolean isAtRight() {
        return getX() + getWidth() >= parentWidth();
    }

    public boolean isOnRight() {
        return getX() + getWidth() / 2f > parentWidth() / 2f;
    }

    public void showFromLeft() {
        status = STATUS.NORMAL;
    }

    public void showFromRight() {
        status = STATUS.NORMAL;
    }

    public void stopAnimation() {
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
