/*
 * Checks where AppTaskUtils.getConfigInt reads a switch from. When AppContext2 holds a loaded
 * config, it reads from that config; otherwise it reads from a config file in the app's files
 * directory. An absent key or a non-integer value gives -1. tearDown clears the loaded config so
 * later tests fall back to the file.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import sdk.ad.manager.manager.core.AppContext2;
import sdk.ad.manager.manager.task.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class AppRestConfigSwitchTest {

    @After
    public void tearDown() {
        AppContext2.getInstance().config = null;
    }

    @Test
    public void switchesComeFromLoadedConfigOrElseFromConfigFile() throws Exception {
        // Before the file exists and before any config is loaded, the lookup gives -1.
        assertEquals(-1, AppTaskUtils.getConfigInt("splash"));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b237_0");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("<config><b107_0>{\"splash\":\"1\",\"bad\":\"x\"}</b107_0></config>");
        }
        // In the embedded JSON, "splash" is "1" and gives 1, while "bad" is "x", which is not
        // numeric, and gives -1.
        assertEquals(1, AppTaskUtils.getConfigInt("splash"));
        assertEquals(-1, AppTaskUtils.getConfigInt("bad"));

        // A loaded config wins over the file: "splash" now reads 0 although the file still says
        // "1".
        AppContext2.getInstance().config = SdkConfig.parse("{\"splash\":\"0\"}");
        assertEquals(0, AppTaskUtils.getConfigInt("splash"));
        assertEquals(-1, AppTaskUtils.getConfigInt("missing"));
    }
}
