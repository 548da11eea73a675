// The channel tool's ZIP record field readers.
package com.xiaomi.gamecenter.channel.signing.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZipUtils {
    private static final int ZIP64_LOCATOR_SIZE = 20;
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;

    /**
     * The offset is relative to the buffer's position, and the call switches the buffer to
     * little-endian as a side effect; the mask maps a negative short into 0 to 65535.
     */
    public static int getUnsignedInt16(ByteBuffer buffer, int offset) {
        return buffer.order(ByteOrder.LITTLE_ENDIAN).getShort(buffer.position() + offset) & 0xffff;
    }

    /**
     * Masking with 0xffffffffL keeps values of 2^31 and above positive in the long.
     */
    private static long getUnsignedInt32(ByteBuffer buffer, int offset) {
        return buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position() + offset) & 0xffffffffL;
    }

    public static long getCentralDirOffset(ByteBuffer eocd) {
        // Offset 16 of the end record holds the file offset where the central directory starts.
        return getUnsignedInt32(eocd, 16);
    }

    public static long getCentralDirSize(ByteBuffer eocd) {
        // Offset 12 holds the central directory's size in bytes.
        return getUnsignedInt32(eocd, 12);
    }

    public static boolean isZip64EocdLocatorPresent(RandomAccessFile file, long eocdOffset) throws IOException {
        // The ZIP64 locator, when there is one, fills the 20 bytes just before the end record, so
        // only its four-byte signature is checked. The check moves the file pointer.
        long locatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
        // An end record within 20 bytes of the file start leaves no room for a locator.
        if (locatorOffset < 0) {
            return false;
        }
        file.seek(locatorOffset);
        byte[] sig = new byte[4];
        file.readFully(sig);
        return ByteBuffer.wrap(sig).order(ByteOrder.LITTLE_ENDIAN).getInt(0) == ZIP64_LOCATOR_SIGNATURE;
    }

    /** A ZIP64 archive is not handled by the comment tagging. */
    public static boolean isUnsupportedZip(RandomAccessFile file, long eocdOffset) throws IOException {
        return isZip64EocdLocatorPresent(file, eocdOffset);
    }
}
