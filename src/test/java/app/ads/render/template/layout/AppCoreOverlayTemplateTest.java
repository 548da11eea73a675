/*
 * Robolectric tests for the overlay template view, configured by a JSON template stored as a
 * string in the AdController's values. With frames present, the overlay takes its own margins and
 * size from the first entry of the frame array. It then places its image view relative to that
 * frame. Without a template it keeps its default layout.
 */
package app.ads.render.template.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.ads.render.template.AdController;

@RunWith(RobolectricTestRunner.class)
public class AppCoreOverlayTemplateTest {

    /**
     * Each of left, top, width and height is written twice, under two different decrypted keys, so
     * the same box can be found under either set of keys.
     */
    private static JSONObject box(int left, int top, int width, int height) throws Exception {
        return new JSONObject()
                .put(HexDecryptUtils.decrypt(new byte[]{}, 185), left).put(HexDecryptUtils.decrypt(new byte[]{}, 75), top)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 99), width).put(HexDecryptUtils.decrypt(new byte[]{}, 12), height)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 165), left).put(HexDecryptUtils.decrypt(new byte[]{}, 32), top)
                .put(HexDecryptUtils.decrypt(new byte[]{}, 44), width).put(HexDecryptUtils.decrypt(new byte[]{}, 0), height);
    }

    @Test
    public void framesPlaceTheOverlayAndItsImage() throws Exception {
        JSONObject template = new JSONObject()
                .put(HexDecryptUtils.decrypt(new byte[]{}, 183), box(30, 40, 100, 50))
                .put(HexDecryptUtils.decrypt(new byte[]{}, 27), new JSONArray().put(box(10, 20, 200, 80)));
        HashMap<String, String> values = new HashMap<>();
        values.put(Base64DecryptUtils.decrypt(new byte[]{}, 76), template.toString());

        AdLoader overlay = new AdLoader(RuntimeEnvironment.getApplication(), new AdController(values));

        // The overlay's own params come from the array entry box(10, 20, 200, 80), not from the
        // single box.
        FrameLayout.LayoutParams own = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(10, own.leftMargin);
        assertEquals(20, own.topMargin);
        assertEquals(200, own.width);
        assertEquals(80, own.height);
        FrameLayout.LayoutParams image = (FrameLayout.LayoutParams) overlay.findViewById(R.id.r22).getLayoutParams();
        // The image sits at the single box's position relative to the overlay: 30 - 10 = 20 from
        // the left and 40 - 20 = 20 from the top. It takes the single box's width of 100.
        assertEquals(20, image.leftMargin);
        assertEquals(20, image.topMargin);
        assertEquals(100, image.width);
        assertEquals(3, overlay.templateType.size());
        assertSame(overlay.mediaView, ((ViewGroup) overlay.findViewById(R.id.r22)).getChildAt(0));
    }

    @Test
    public void templateWithoutFramesKeepsTheDefaultLayout() {
        AdLoader overlay = new AdLoader(RuntimeEnvironment.getApplication(), new AdController(new HashMap<>()));
        // An empty values map gives no template, so no layout params are set and the media view
        // keeps its one default child.
        assertEquals(null, overlay.getLayoutParams());
        assertEquals(1, overlay.mediaView.getChildCount());
    }
}
