/*
 * Base for view animations. A subclass fills the shared AnimatorSet in animate, and apply first
 * resets the view's transform and then calls animate. startAnimation pushes the stored repeat
 * settings onto each ValueAnimator child, then sets the duration and starts the set. Because these
 * settings are copied only at start, setter changes take effect on the next startAnimation, and
 * calling it before apply on a fresh instance starts an empty set.
 */
package core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class PlaceholderStub {

    public long duration = 1000;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    /**
     * Each instance has one set, shared by apply, startAnimation, cancel and isRunning.
     */
    public AnimatorSet animatorSet = new AnimatorSet();

    public abstract void animate(View target);

    public PlaceholderStub setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public PlaceholderStub setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public PlaceholderStub setRepeatCount(int count) {
        repeatCount = count;
        return this;
    }

    public PlaceholderStub setRepeatMode(int mode) {
        repeatMode = mode;
        return this;
    }

    public PlaceholderStub apply(View target) {
        resetView(target);
        animate(target);
        return this;
    }

    /**
     * Restores alpha and scale to 1 and translation and all rotations to 0, so each run starts
     * from a neutral view; a null view is ignored.
     */
    public void resetView(View view) {
        if (view != null) {
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
            view.setRotationY(0);
            view.setRotationX(0);
        }
    }

    public void startAnimation() {
        for (Animator animator : animatorSet.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(repeatCount);
                ((ValueAnimator) animator).setRepeatMode(repeatMode);
            }
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }
}
