/*
 * Overlays a view at the top of its Activity's content frame, full width and wrapped height, and
 * removes it again after a delay or on request. show posts a dismiss task on the view only when
 * the duration is positive; dismiss cancels that task and detaches the view, so it can be called
 * early or more than once.
 */
package adsdk.base.common.library.module.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view floated over the top of its Activity's content, removed after the given time.
 */
public class FloatingPopup {

    private final View view;
    private final long duration;
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private FloatingPopup(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    public static FloatingPopup create(View view, long duration) {
        return new FloatingPopup(view, duration);
    }

    public void show() {
        // Only a view whose context is an Activity can be shown; otherwise show does nothing and
        // no dismiss is scheduled.
        if (!(view.getContext() instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) view.getContext()).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(view, params);
        if (duration > 0) {
            view.postDelayed(dismissTask, duration);
        }
    }

    public void dismiss() {
        view.removeCallbacks(dismissTask);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
