/*
 * Covers two classes that are both named PlaceholderStub. One is in the exit UI package and is
 * imported. The other is in the exit model package and is written with its full name. With a live
 * activity, the worker must report success and, once the main looper runs, show a dialog that
 * can't be cancelled and whose text view shows string rn9. With its only activity finished, no
 * dialog appears. The record test checks that each setter fills its own field.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.yh.scdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.update.feature.exit.ui.PlaceholderStub;

@RunWith(RobolectricTestRunner.class)
public class AppRestExitNoticeTest {

    @Test
    public void workerShowsNonCancellableNoticeOverCurrentScreen() {
        // Only the presence of a resumed activity matters here, so the controller is not kept.
        Robolectric.buildActivity(Activity.class).setup();
        ListenableWorker.Result result = new PlaceholderStub(RuntimeEnvironment.getApplication(), new WorkerParameters()).doWork();
        assertTrue(result.success);
        // The dialog is shown by work posted to the main looper, not inside doWork, so the looper
        // has to be idled before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rn9),
                ((TextView) dialog.findViewById(R.id.zy1)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void noticeNeedsALiveScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the sole activity finished, the posted work finds no live screen, and
        // getLatestDialog stays null.
        activity.finish();
        new PlaceholderStub(RuntimeEnvironment.getApplication(), new WorkerParameters()).doWork();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitRecordKeepsEachValueUnderItsOwnName() {
        app.update.feature.exit.model.PlaceholderStub record = new app.update.feature.exit.model.PlaceholderStub();
        // Two different values are used, so a setter that wrote the wrong field would show up in
        // either assertion.
        record.setClient("code");
        record.setAdView("view");
        assertEquals("code", record.getClient());
        assertEquals("view", record.adView);
    }
}
