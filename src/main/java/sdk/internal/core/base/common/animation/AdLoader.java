/*
 * Scales a text view up by a tenth and back over one second, once or without end depending on the
 * constructor flag.
 */
package sdk.internal.core.base.common.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.TextView;

/** A pulsing animation of the download button; once, or repeating when asked. */
public class AdLoader {
    private final boolean once;
    private TextView view;
    private ObjectAnimator animator;

    public AdLoader(boolean once) {
        this.once = once;
    }

    public void setView(TextView view) {
        this.view = view;
    }

    public void start() {
        // With no view set, start does nothing and isRunning stays false.
        if (view == null) {
            return;
        }
        // Cancels any earlier animator first, so repeated start calls never leave two animations
        // running on the view.
        stop();
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f));
        animator.setDuration(1000);
        animator.setRepeatCount(once ? 0 : ValueAnimator.INFINITE);
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
