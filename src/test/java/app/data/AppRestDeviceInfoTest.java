/*
 * Tests that DeviceInfo fills its fields from the app and the device, and that formatDuration
 * splits a number of seconds into hours, minutes and seconds.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.model.info.DeviceInfo;
import app.update.feature.exit.ui.AdLoader;

@RunWith(RobolectricTestRunner.class)
public class AppRestDeviceInfoTest {

    @Test
    public void snapshotHoldsAppAndDeviceValues() {
        DeviceInfo info = DeviceInfo.getInstance();
        info.populateDeviceFields();
        assertEquals(Build.MODEL, info.model);
        assertEquals(com.device.DeviceInfo.getUniqueId(), info.deviceId);
        assertEquals("h173_0", info.orientation);
        assertTrue(Long.parseLong(info.launchTime) <= System.currentTimeMillis());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), info.getAppId());
    }

    @Test
    public void durationSplitsIntoHoursMinutesSeconds() {
        // 3725 s = 1 × 3600 + 2 × 60 + 5, which gives hours 1, minutes 02 and seconds 05. Minutes
        // and seconds are padded to two digits; hours are not, in these cases.
        assertEquals("1h14_02b8_05b40_0", AdLoader.formatDuration(3725));
        assertEquals("0h14_02b8_00b40_0", AdLoader.formatDuration(120));
        assertEquals("2h14_00b8_00b40_0", AdLoader.formatDuration(7200));
    }
}
