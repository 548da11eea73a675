/*
 * Robolectric tests for the popup ad dialog in PlaceholderStub. Each config is a JSON string
 * holding a list of ads, each with a key, title, text, weight, rule code, delay and action, and
 * loadAds picks one ad to show in a dialog. show() resets the singleton before each load, standing
 * for a new run of the app, while how often each ad has been shown is kept across that reset,
 * which the tests depend on.
 */
package app.activity.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.yh.scdr.mi.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppRestPopupAdsTest {

    // The gate text that parseAds looks for, as the string helper's stand-in gives it.
    private static final String GATE = "b202_17";

    /**
     * Builds one ad entry: the weight goes into two fields, and every number is stored as a
     * string.
     */
    private static JSONObject ad(String key, int weight, int rule, int delay, int action) throws Exception {
        return new JSONObject().put("h91_0", key).put("b113_0", "title " + key).put("h38_0", "text " + key)
                .put("h242_0", "" + weight).put("b129_0", "" + weight).put("h80_0", "" + rule)
                .put("h184_0", "" + delay).put("b202_0", "" + action);
    }

    private static String config(JSONObject... ads) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject ad : ads) {
            array.put(ad);
        }
        // The gate text is followed by a space and a second token, and the ad list sits inside a
        // nested object.
        return new JSONObject().put("gate", GATE + " b86_0").put("h12_0", new JSONObject().put("h235_0", array)).toString();
    }

    /**
     * Clearing the singleton makes each call behave like a fresh start; after 2 seconds of looper
     * time the dialog is returned, or null if no ad was chosen.
     */
    private static Dialog show(String json) {
        PlaceholderStub.instance = null;
        PlaceholderStub.getInstance().loadAds(json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return PlaceholderStub.getInstance().dialog;
    }

    @Before
    public void setUp() {
        // A resumed Activity gives the dialogs a window to show in.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void onceEverAdShowsTopWeightOnlyTheFirstTime() throws Exception {
        // Both ads use rule 1001; weights 1 and 9 make "top" the first choice.
        String json = config(ad("low", 1, 1001, 0, 1), ad("top", 9, 1001, 0, 1));
        Dialog dialog = show(json);
        assertTrue(dialog.isShowing());
        assertEquals("title top", ((TextView) dialog.findViewById(R.id.l3f)).getText().toString());
        // Action 1 labels the button "Exit".
        assertEquals("Exit", ((Button) dialog.findViewById(R.id.ygd)).getText().toString());
        dialog.dismiss();

        // a new run of the app: the top ad was shown once already, so the next one comes
        Dialog again = show(json);
        assertEquals("title low", ((TextView) again.findViewById(R.id.l3f)).getText().toString());
    }

    @Test
    public void countedAdShowsUpToItsLimitAndContinueShowsTheNext() throws Exception {
        // The counted ad (rule 1003) shows on the first two runs, and the third run returns no
        // dialog.
        String json = config(ad("counted", 5, 1003, 2, 2));
        assertTrue(show(json).isShowing());
        show(json).dismiss();
        Dialog first = show(json);
        assertEquals(null, first);

        // Both ads use rule 1002; "a" has weight 8 and comes before "b" with weight 3, and its
        // action 2 labels the button "Continue".
        String two = config(ad("a", 8, 1002, 0, 2), ad("b", 3, 1002, 0, 1));
        Dialog dialog = show(two);
        assertEquals("Continue", ((Button) dialog.findViewById(R.id.ygd)).getText().toString());
        // Clicking Continue closes this dialog, and after 2 more seconds a new dialog shows the
        // next ad, "b".
        dialog.findViewById(R.id.ygd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog next = PlaceholderStub.getInstance().dialog;
        assertNotSame(dialog, next);
        assertFalse(dialog.isShowing());
        assertEquals("title b", ((TextView) next.findViewById(R.id.l3f)).getText().toString());
        // same day: the daily ad is not shown again
        next.dismiss();
        PlaceholderStub.instance = null;
        PlaceholderStub.getInstance().loadAds(config(ad("a", 8, 1002, 0, 2)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(null, PlaceholderStub.getInstance().dialog);
    }
}
