/*
 * Robolectric tests for the feed template view, built from an AdViewConfig whose "type" value
 * picks the layout. Type "3" shows the subtitle, the description and the title on the action view,
 * allows three lines of button text and is 120 dp tall. Type "9" keeps only a close control, is 50
 * dp tall and removes itself when clicked.
 */
package app.ads.core.view.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yh.scdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import ad.sdk.core.view.AdViewConfig;
import ads.sdk.display.popup.AdClient;
import app.ads.util.core.ads.DensityUtils;

@RunWith(RobolectricTestRunner.class)
public class AppCoreFeedTemplateTest {

    /**
     * The client's title, subtitle and description are the texts the template is expected to
     * place. Only the type value differs between the tests.
     */
    private static AdViewConfig config(String type) {
        HashMap<String, String> values = new HashMap<>();
        values.put("type", type);
        AdClient client = new AdClient();
        client.title = "Title";
        client.subtitle = "Subtitle";
        client.description = "Description";
        return new AdViewConfig("feed", values, client);
    }

    @Test
    public void feedTemplateShowsTextAndSizesByType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PlaceholderStub view = new PlaceholderStub(activity, config("3"));

        assertEquals("Subtitle", ((TextView) view.findViewById(R.id.n_5)).getText().toString());
        assertEquals("Description", ((TextView) view.findViewById(R.id.hiu)).getText().toString());
        TextView action = view.findViewById(R.id.d90);
        assertEquals("Title", action.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(3, view.buttonText.getMaxLines());
        // dp2px converts using the test Activity's density, so the expected height matches
        // whatever density Robolectric runs with.
        assertEquals(DensityUtils.dp2px(activity, 120), view.getLayoutParams().height);
    }

    @Test
    public void closeOnlyTypeShowsJustTheCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PlaceholderStub view = new PlaceholderStub(activity, config("9"));

        assertNull(view.findViewById(R.id.n_5));
        assertEquals(DensityUtils.dp2px(activity, 50), view.getLayoutParams().height);
        FrameLayout host = new FrameLayout(activity);
        host.addView(view);
        // Clicking the media view detaches the template from the host FrameLayout and clears its
        // tag. The host is added first so that the view has a parent to lose.
        view.mediaView.performClick();
        assertNull(view.getParent());
        assertTrue(view.tag == null);
    }
}
