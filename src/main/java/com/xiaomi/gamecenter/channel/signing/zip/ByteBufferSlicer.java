// The channel tool's little-endian ByteBuffer slicing helpers.
package com.xiaomi.gamecenter.channel.signing.zip;

import com.xiaomi.gamecenter.channel.signing.BufferOffsetPair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferSlicer {

    public static BufferOffsetPair findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        return ZipTailReader.findEndOfCentralDirectory(file);
    }

    /** Bytes [start, end) of the buffer, independent of its position. */
    public static ByteBuffer sliceRange(ByteBuffer source, int start, int end) {
        ByteBuffer dup = source.duplicate();
        ((Buffer) dup).limit(end);
        ((Buffer) dup).position(start);
        return dup.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The next size bytes from the buffer's position; the position moves past them. */
    public static ByteBuffer readSlice(ByteBuffer source, int size) {
        int start = source.position();
        ByteBuffer slice = sliceRange(source, start, start + size);
        ((Buffer) source).position(start + size);
        return slice;
    }
}
