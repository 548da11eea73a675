/*
 * Stream helpers: one closes a resource and logs any failure instead of throwing, the other reads
 * a whole InputStream into a byte array.
 */
package core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.io;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.Logger3;

/**
 * 工具类
 */
public final class AdLoader {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 0x8a), HexDecryptUtils.decrypt(new byte[]{}, 0x31), e);
            }
        }
    }

    /**
     * 从输入流中读出byte[]字节
     */
    public static byte[] readBytes(InputStream inputStream) {
        // Reads in 8192-byte chunks until read reports no more data. Any exception, including one
        // from a null stream, is logged and yields null instead of partial data.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int count = 0;
        try {
            while ((count = inputStream.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 0x9f),
                    HexDecryptUtils.decrypt(new byte[]{},
                            0x6e), e);
            return null;
        } finally {
            // The caller's stream is closed here on every path, so it cannot be reused after this
            // call.
            closeQuietly(inputStream);
            closeQuietly(out);
        }
    }
}
