/*
 * Tests reading the channel from the zip comment of an APK file, and the empty result for an app
 * that has no channel.
 */
package app.common.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppRestChannelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a zip with one entry, classes.dex, holding a single byte. The comment is added only
     * when one is given.
     */
    private File apk(String comment) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        return file;
    }

    @Test
    public void channelFromApkCommentDropsNumericSuffix() throws Exception {
        ChannelHelper helper = new ChannelHelper();
        // A numeric suffix after the underscore is dropped, so "hw_12" becomes "hw", while
        // rawChannel keeps the full comment.
        assertEquals("hw", helper.readFileChannel(apk("hw_12")));
        assertEquals("hw_12", helper.rawChannel);
        // A suffix that is not a number stays in place. The comment "much_too_long_1" yields an
        // empty channel rather than a trimmed one.
        assertEquals("vi_vo", helper.readFileChannel(apk("vi_vo")));
        assertEquals("", helper.readFileChannel(apk("much_too_long_1")));
        assertEquals("", helper.readFileChannel(apk(null)));
    }

    @Test
    public void appWithoutChannelGetsEmptyChannel() {
        ChannelHelper helper = ChannelHelper.getInstance();
        assertEquals("", helper.loadChannel(RuntimeEnvironment.getApplication()));
        assertEquals("", helper.getRawChannel(RuntimeEnvironment.getApplication()));
    }
}
