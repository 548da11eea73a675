/*
 * Closes a Closeable when it is non-null and swallows any IOException, so cleanup code does not
 * throw.
 */
package ad.TallaRa.core.internal.common.utils.io;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
