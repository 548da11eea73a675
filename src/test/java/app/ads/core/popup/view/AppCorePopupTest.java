/*
 * Robolectric tests that build the popup view from a Config holding a width, a height, a left
 * offset and a top offset, inside a real Activity. A box on screen gives FrameLayout params equal
 * to the box and a media_container child. A box that starts below the screen sets a failure on the
 * Config and leaves the view unplaced.
 */
package app.ads.core.popup.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.yh.scdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.ads.core.popup.Config;

@RunWith(RobolectricTestRunner.class)
public class AppCorePopupTest {

    /**
     * Each number is stored as a decimal string under a key returned by the decrypt helpers. The
     * tests read the four values back as width, height, left margin and top margin, in that order.
     */
    private static Config config(int w, int h, int left, int top) {
        HashMap<String, String> values = new HashMap<>();
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 110), "" + w);
        values.put(Base64DecryptUtils.decrypt(new byte[]{}, 149), "" + h);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 59), "" + left);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 53), "" + top);
        return new Config("popup", values);
    }

    @Test
    public void popupIsPlacedInItsBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config config = config(300, 200, 10, 20);

        AdRequest2 popup = new AdRequest2(activity, config);

        assertNull(config.getFailure());
        assertNotNull(popup.findViewById(R.id.media_container));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popup.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
    }

    @Test
    public void popupBelowTheScreenFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Top is one pixel past the display height, for example 1921 on a screen 1920 pixels tall,
        // so even the box's first row lies off screen.
        Config config = config(300, 200, 10, screenHeight + 1);

        AdRequest2 popup = new AdRequest2(activity, config);

        assertNotNull(config.getFailure());
        // A rejected box leaves the view with no layout params at all, rather than params of zero
        // size.
        assertNull(popup.getLayoutParams());
    }
}
