/*
 * Shakes one view property through 0, ±10, ±6, ±3 and back to 0, using the base class defaults of
 * one second and no repeat.
 */
package core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.anim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AppContext2 extends PlaceholderStub {

    @Override
    public void animate(View target) {
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 0xd7), 0, 10, -10, 6, -6, 3, -3, 0);
        getAnimatorSet().playTogether(shakeAnim);
    }
}
