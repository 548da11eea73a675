/*
 * Builds a looping effect that animates two float properties of a view together from 0 to 1,
 * shaped by a piecewise curve. The constructor sets a 1250 ms period with infinite restart. The
 * base class copies these settings onto each child animator only when startAnimation runs, so
 * apply must be called first.
 */
package core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.anim;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdLoader extends PlaceholderStub {

    public boolean enabled;

    /**
     * enabled is read on every interpolation call, so changing it later alters frames of an
     * animation that has already been built.
     */
    public AdLoader(boolean enabled) {
        this.enabled = enabled;
        setDuration(1250);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void animate(View target) {
        ObjectAnimator firstAnim = ObjectAnimator.ofFloat(target, HexDecryptUtils.decrypt(new byte[]{}, 0xea), 0, 1f);
        ObjectAnimator secondAnim = ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 0x73), 0, 1f);
        getAnimatorSet().playTogether(firstAnim, secondAnim);
        // Piecewise curve; "enabled" decides whether the first phases start from zero or stay near one
        getAnimatorSet().setInterpolator(new TimeInterpolator() {

            @Override
            public float getInterpolation(float input) {
                if (input < 0.24) {
                    return enabled ? 0 : 1;
                } else if (0.24 <= input && input < 0.48) {
                    return enabled ? 4.583f * (input - 0.24f) : 1 + 0.042f * (input - 0.24f);
                } else if (input >= 0.48 && input < 0.664f) {
                    return 1.1f + 0.924f * (0.48f - input);
                } else if (input >= 0.664f && input < 0.8f) {
                    return 0.93f + 0.81f * (input - 0.664f);
                } else if (input >= 0.8f && input < 0.88f) {
                    return 1.04f + 1.06f * (0.8f - input);
                } else if (input >= 0.85f && input <= 1f) {
                    return 0.955f + 0.3f * (input - 0.85f);
                } else {
                    return input;
                }
            }
        });
    }
}
