/*
 * Robolectric tests of the popup AdSlot view, built from an AdViewConfig holding width, x, y and
 * layout values plus a client's texts. In range, it binds the texts, sizes itself square at the
 * given width, places itself with margins, and removes itself on close. A y below the screen makes
 * construction fail, records a failure on the config and sets no layout params.
 */
package ad.sdk.core.view.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import ad.sdk.core.view.AdViewConfig;
import ads.sdk.display.popup.AdClient;

@RunWith(RobolectricTestRunner.class)
public class AdPopupSlotTest {

    private static AdViewConfig config(int width, int x, int y) {
        // Three computed keys carry width, x and y as decimal strings, alongside layout "2" and a
        // client with fixed title, subtitle and description.
        HashMap<String, String> values = new HashMap<>();
        values.put(Base64DecryptUtils.decrypt(new byte[]{}, 190), "" + width);
        values.put(Base64DecryptUtils.decrypt(new byte[]{}, 28), "" + x);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 19), "" + y);
        values.put("layout", "2");
        AdClient client = new AdClient();
        client.title = "Title";
        client.subtitle = "Subtitle";
        client.description = "Open";
        return new AdViewConfig("message", values, client);
    }

    // The view asks for the window service under its hidden name.
    private static Context withWindow(Activity activity) {
        return new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                // Only that one name is swapped for WINDOW_SERVICE; every other service lookup
                // passes through unchanged.
                return super.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 254).equals(name) ? WINDOW_SERVICE : name);
            }
        };
    }

    @Test
    public void popupIsBoundAndPlacedFromConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdViewConfig config = config(300, 10, 20);

        // Construction alone binds and positions the view; updateSuccess reports whether that
        // worked.
        AdSlot slot = new AdSlot(withWindow(activity), config);

        assertTrue(slot.updateSuccess);
        assertEquals("Title", ((TextView) slot.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Subtitle", ((TextView) slot.findViewById(R.id.you)).getText().toString());
        assertEquals("Open", ((TextView) slot.findViewById(R.id.d90)).getText().toString());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot.getLayoutParams();
        // Height equals width, so 300 wide gives 300 high, while x 10 and y 20 become the left and
        // top margins.
        assertEquals(300, params.width);
        assertEquals(300, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        // The config also answers getWidth for another key with the same "300".
        assertEquals("300", config.getWidth(HexDecryptUtils.decrypt(new byte[]{}, 132)));

        FrameLayout host = new FrameLayout(activity);
        host.addView(slot);
        View close = slot.findViewById(R.id.hb5);
        // The close button starts invisible, yet performClick still runs its listener, which must
        // detach the slot from host.
        assertEquals(View.INVISIBLE, close.getVisibility());
        close.performClick();
        assertNull(slot.getParent());
    }

    @Test
    public void popupBelowTheScreenFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // y is one pixel past the screen height, so placement must fail.
        AdViewConfig config = config(300, 10, screenHeight + 1);

        AdSlot slot = new AdSlot(withWindow(activity), config);

        assertFalse(slot.updateSuccess);
        assertNotNull(config.getFailure());
        assertNull(slot.getLayoutParams());
    }
}
