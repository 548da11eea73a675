/*
 * Tests loading an XML ad config from the app's private files. Plain child elements of the root
 * become settings in client. Each item element becomes an entry with an id, a type and a value,
 * which can be looked up by id.
 */
package app.core.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppCoreXmlConfigTest {

    private static String tag(String name, String text) {
        return "<" + name + ">" + text + "</" + name + ">";
    }

    /**
     * Builds one item element whose three children, under decrypted tag names, carry the id, the
     * type and the value, in that order.
     */
    private static String entry(int id, int type, String value) {
        String item = HexDecryptUtils.decrypt(new byte[]{}, 240);
        return "<" + item + ">" + tag(HexDecryptUtils.decrypt(new byte[]{}, 175), "" + id)
                + tag(HexDecryptUtils.decrypt(new byte[]{}, 138), "" + type)
                + tag(Base64DecryptUtils.decrypt(new byte[]{}, 251), value) + "</" + item + ">";
    }

    @Test
    public void configFileGivesSettingsAndItems() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String xml = "<config>" + tag("channel", "store") + entry(1, 2, "banner") + entry(5, 3, "popup") + "</config>";
        // openFileOutput writes into the app's private files directory, which is where loadXml is
        // expected to find the name it is given.
        try (FileOutputStream out = context.openFileOutput("ads.xml", Context.MODE_PRIVATE)) {
            out.write(xml.getBytes("UTF-8"));
        }

        AdLoader config = new AdLoader();
        config.loadXml(context, "ads.xml");

        assertEquals("store", config.client.get("channel"));
        assertEquals(2, config.size());
        assertEquals("popup", config.findAdById(5).getValue());
        assertEquals(3, config.findAdById(5).getAdInfoType());
        assertNull(config.findAdById(9));
    }

    @Test
    public void missingFileLeavesConfigEmpty() {
        AdLoader config = new AdLoader();
        // A missing file is not an error: the config stays empty and has no default value.
        config.loadXml(RuntimeEnvironment.getApplication(), "absent.xml");
        assertEquals(0, config.size());
        assertNull(config.getDefaultValue());
    }
}
