// The channel tool's reader of a ZIP's end-of-central-directory record.
package com.xiaomi.gamecenter.channel.signing.zip;

import com.xiaomi.gamecenter.channel.signing.BufferOffsetPair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZipTailReader {
    /**
     * The fixed part of the end-of-central-directory record; a comment of at most 0xffff bytes may
     * follow it, since its length field is 16 bits.
     */
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    /** Pair of the record (with its comment, little-endian) and the record's offset in the file. */
    public static BufferOffsetPair findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_SIZE) {
            throw new IOException("Not a ZIP: " + fileSize + " bytes");
        }
        // Reads only the last 22 + 65535 bytes, the farthest back the record can start; a smaller
        // file is read whole.
        int tailSize = (int) Math.min(fileSize, EOCD_SIZE + 0xffff);
        ByteBuffer tail = ByteBuffer.allocate(tailSize).order(ByteOrder.LITTLE_ENDIAN);
        long tailStart = fileSize - tailSize;
        file.seek(tailStart);
        file.readFully(tail.array());
        // Scans backward from the last place a record fits, so the match nearest the end wins. A
        // signature only counts if its comment-length field at offset 20 equals exactly the bytes
        // left after the record; tail's position is 0 here, so offsets are absolute. Example: in a
        // 1000-byte file with a 10-byte comment, pos is 968 and the field reads 10.
        for (int pos = tailSize - EOCD_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE
                    && ZipUtils.getUnsignedInt16(tail, pos + 20) == tailSize - EOCD_SIZE - pos) {
                // The slice runs to the end of the tail, so it carries the comment too.
                ByteBuffer record = ByteBufferSlicer.sliceRange(tail, pos, tailSize);
                return BufferOffsetPair.of(record, Long.valueOf(tailStart + pos));
            }
        }
        throw new IOException("ZIP end of central directory not found");
    }
}
