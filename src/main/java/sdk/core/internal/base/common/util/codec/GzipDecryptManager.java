/*
 * Decompresses gzip response bodies.
 */
package sdk.core.internal.base.common.util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipDecryptManager {
    // Gunzips a body; a body that is not gzip comes back as it is.
    public static byte[] decode(byte[] body) {
        // The GZIPInputStream constructor reads the header, so a body without the gzip magic bytes
        // throws here and falls to the catch.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // Corrupt or truncated gzip data also ends up here, and the input comes back
            // unchanged.
            return body;
        }
    }
}
