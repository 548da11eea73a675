/*
 * Computes a digest of a ZIP file as it would be if one ID-value pair were dropped from the
 * signing block that sits just before the central directory. digestFile finds the
 * end-of-central-directory (EOCD) record and checks the block's footer and its matching size
 * fields. It splits the file into contents, block, central directory and EOCD, and
 * parseIdValuePairs reads the block's pairs. It then rebuilds the block without that pair via
 * buildSigningBlock. Finally it streams the file through a MessageDigest, putting in the rebuilt
 * block and a shifted central-directory offset as it goes.
 */
package com.xiaomi.gamecenter.channel.signing;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.signing.util.HexEncoder;
import com.xiaomi.gamecenter.channel.signing.zip.ByteBufferSlicer;
import com.xiaomi.gamecenter.channel.signing.zip.SignatureException;
import com.xiaomi.gamecenter.channel.signing.zip.ZipTailReader;
import com.xiaomi.gamecenter.channel.signing.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds a block with its offset, the central directory offset, the file size and the EOCD record;
 * the static digestFile does its work without creating an instance.
 */
public class SigningBlock {
    private final ByteBuffer blockBuffer;
    private final long blockOffset;
    private final long centralDirOffset;
    private final long fileSize;
    private final ByteBuffer endRecord;

    public SigningBlock(ByteBuffer blockBuffer, long blockOffset, long centralDirOffset, long fileSize, ByteBuffer endRecord) {
        this.blockBuffer = blockBuffer;
        this.blockOffset = blockOffset;
        this.centralDirOffset = centralDirOffset;
        this.fileSize = fileSize;
        this.endRecord = endRecord;
    }

    public static String digestFile(String filePath, String digestAlgorithm) throws SignatureException, IOException, NoSuchAlgorithmException {
        File file = new File(filePath);
        // A missing file yields null rather than an exception, as does a block that lacks the pair
        // to drop.
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{-27}, 151));
        BufferOffsetPair eocdPair = ZipTailReader.findEndOfCentralDirectory(randomAccessFile);
        ByteBuffer eocdBuffer = (ByteBuffer) eocdPair.getBuffer();
        long eocdOffset = (Long) eocdPair.getOffset();
        // Only classic EOCD records are handled; a file with a ZIP64 locator is rejected.
        if (ZipUtils.isZip64EocdLocatorPresent(randomAccessFile, eocdOffset)) {
            throw new SignatureException(HexDecryptUtils.decrypt(new byte[]{}, 43));
        }
        long centralDirStart = ZipUtils.getCentralDirOffset(eocdBuffer);
        // The central directory must start before the EOCD and end exactly where it begins, so no
        // bytes lie between them.
        if (centralDirStart > eocdOffset) {
            throw new SignatureException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 224)).append(centralDirStart).append(HexDecryptUtils.decrypt(new byte[]{}, 134)).append(eocdOffset).toString());
        }
        if (ZipUtils.getCentralDirSize(eocdBuffer) + centralDirStart != eocdOffset) {
            throw new SignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 60));
        }
        // Fewer than 32 bytes before the central directory cannot hold even an empty block: 8
        // bytes of leading size plus the 24-byte footer.
        if (centralDirStart < 32L) {
            throw new SignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 42)).append(centralDirStart).toString());
        }
        // Footer of the signing block: size followed by the two magic words
        ByteBuffer blockFooter = ByteBuffer.allocate(24);
        blockFooter.order(ByteOrder.LITTLE_ENDIAN);
        // The footer is the last 24 bytes before the central directory.
        randomAccessFile.seek(centralDirStart - ((long) blockFooter.capacity()));
        randomAccessFile.readFully(blockFooter.array(), blockFooter.arrayOffset(), blockFooter.capacity());
        if (blockFooter.getLong(8) != 2334950737559900225L || blockFooter.getLong(16) != 3617552046287187010L) {
            throw new SignatureException(HexDecryptUtils.decrypt(new byte[]{}, 37));
        }
        long blockSize = blockFooter.getLong(0);
        // The upper bound is Integer.MAX_VALUE minus 8, so adding the 8-byte leading size field
        // below still fits in an int; the lower bound requires at least room for the footer.
        if (blockSize < ((long) blockFooter.capacity()) || blockSize > 2147483639L) {
            throw new SignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 136)).append(blockSize).toString());
        }
        // The stored size excludes its own leading 8-byte field; e.g. a stored size of 4088 gives
        // a 4096-byte block starting 4096 bytes before the central directory.
        int totalSize = (int) (8L + blockSize);
        long blockStart = centralDirStart - ((long) totalSize);
        if (blockStart < 0L) {
            throw new SignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 199)).append(blockStart).toString());
        }
        ByteBuffer block = ByteBuffer.allocate(totalSize);
        block.order(ByteOrder.LITTLE_ENDIAN);
        randomAccessFile.seek(blockStart);
        randomAccessFile.readFully(block.array(), block.arrayOffset(), block.capacity());
        long headerSize = block.getLong(0);
        // The size at the block's start must repeat the size in its footer.
        if (headerSize != blockSize) {
            throw new SignatureException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 28)).append(headerSize).append(HexDecryptUtils.decrypt(new byte[]{}, 244)).append(blockSize).toString());
        }
        BufferOffsetPair blockPair = BufferOffsetPair.of(block, Long.valueOf(blockStart));
        BufferOffsetPair centralDirPair = BufferOffsetPair.of(readRange(randomAccessFile, centralDirStart, (int) (eocdOffset - centralDirStart)), Long.valueOf(centralDirStart));
        // Everything from the start of the file up to the block forms the contents section, read
        // whole into memory with an int length.
        BufferOffsetPair contentsPair = BufferOffsetPair.of(readRange(randomAccessFile, 0L, (int) ((Long) blockPair.getOffset()).longValue()), Long.valueOf(0L));
        randomAccessFile.close();
        // Groups the four sections in file order, each with its starting offset: contents, block,
        // central directory and EOCD.
        ApkChannelComment signingInfo = new ApkChannelComment();
        signingInfo.header = contentsPair;
        signingInfo.payload = blockPair;
        signingInfo.footer = centralDirPair;
        signingInfo.trailer = eocdPair;
        Map idValuePairs = parseIdValuePairs((ByteBuffer) blockPair.getBuffer());
        // A block lacking pair -262969152 is rejected outright, while one lacking 1296648281 has
        // nothing to remove and yields null.
        if (!idValuePairs.containsKey(-262969152)) {
            throw new SignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 59));
        }
        if (!idValuePairs.containsKey(1296648281)) {
            return null;
        }
        idValuePairs.remove(Integer.valueOf(1296648281));
        // Remaining pairs keep their original order because the parser returns a LinkedHashMap.
        ByteBuffer newBlock = buildSigningBlock(idValuePairs);
        byte[] newBlockBytes = newBlock.array();
        // readRange buffers are full, so remaining() is each section's length: contentsSize equals
        // the block's start offset and oldBlockSize its whole length, leading size field included.
        int contentsSize = ((ByteBuffer) signingInfo.header.getBuffer()).remaining();
        long oldBlockSize = ((ByteBuffer) signingInfo.payload.getBuffer()).remaining();
        long centralDirPosition = (Long) signingInfo.footer.getOffset();
        // Position of the central directory offset field inside the EOCD record
        int offsetFieldPosition = (int) ((Long) signingInfo.trailer.getOffset()).longValue() + 16;
        RandomAccessFile input = new RandomAccessFile(filePath, HexDecryptUtils.decrypt(new byte[]{}, 99));
        byte[] chunk = new byte[8192];
        long length = input.length();
        MessageDigest instance = MessageDigest.getInstance(digestAlgorithm);
        // The flags track two splice points in order: the old block, reached at contentsSize, and
        // then the EOCD offset field. position counts bytes of the original file, not of the
        // digested stream.
        boolean reachedBlock = false;
        boolean blockReplaced = false;
        boolean offsetFieldReplaced = false;
        boolean reachedOffsetField = false;
        int position = 0;
        // Digest the file as if the signing block were the rebuilt one and the
        // central directory offset in the EOCD were shifted accordingly
        while (true) {
            long current = position;
            if (current >= length) {
                break;
            }
            // Reading has stopped exactly at the block start, so feed the rebuilt block instead,
            // seek past the old block to the central directory, and advance position by the old
            // length.
            if (reachedBlock && !blockReplaced) {
                instance.update(newBlockBytes);
                input.seek(centralDirPosition);
                position = (int) (current + oldBlockSize);
                blockReplaced = true;
            }
            if (reachedOffsetField && !offsetFieldReplaced) {
                // The central directory moves by the size difference; e.g. an old block of 4096
                // bytes, a new one of 4000 and a directory at 10000 give 9904. It is digested as
                // four little-endian bytes while the original four are skipped.
                int newOffset = (int) ((Long) signingInfo.footer.getOffset() - (oldBlockSize - newBlock.remaining()));
                instance.update(new byte[]{(byte) newOffset, (byte) (newOffset >> 8), (byte) (newOffset >> 16), (byte) (newOffset >>> 24)});
                input.skipBytes(4);
                position += 4;
                offsetFieldReplaced = true;
            }
            int toRead;
            // A chunk that would cross the next splice point is cut short to end exactly there, so
            // the replacement happens at the top of the next iteration.
            if (!reachedBlock && position + 8192 > contentsSize) {
                reachedBlock = true;
                toRead = contentsSize - position;
            } else if (!reachedOffsetField && position + 8192 > offsetFieldPosition) {
                reachedOffsetField = true;
                toRead = offsetFieldPosition - position;
            } else {
                long left = length - position;
                if (left > 8192L) {
                    left = 8192L;
                }
                toRead = (int) left;
            }
            // A return of -1 means end of file and ends the loop.
            int read = input.read(chunk, 0, toRead);
            if (read == -1) {
                break;
            }
            position += read;
            instance.update(chunk, 0, read);
        }
        input.close();
        return HexEncoder.encode(instance.digest());
    }

    /**
     * Reads exactly length bytes at offset into a little-endian buffer with position 0 and limit
     * equal to its capacity; readFully throws if the file ends early.
     */
    private static ByteBuffer readRange(RandomAccessFile file, long offset, int length) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(length);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(offset);
        file.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
        return allocate;
    }

    /**
     * Writes the pairs out as a block: leading size, then for each pair an 8-byte length, 4-byte
     * ID and value bytes, then the size again and the two magic words. size covers the pairs plus
     * the 24-byte footer but not the leading field; e.g. one 10-byte value gives 24 + 22 = 46 and
     * a 54-byte buffer. A null or empty map throws.
     */
    private static ByteBuffer buildSigningBlock(Map map) {
        if (map != null && !map.isEmpty()) {
            long size = 24;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                size += (long) (((ByteBuffer) entry.getValue()).remaining() + 12);
            }
            ByteBuffer allocate = ByteBuffer.allocate((int) (size + 8));
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            allocate.putLong(size);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                ByteBuffer value = (ByteBuffer) entry.getValue();
                allocate.putLong((long) (value.remaining() + 4));
                allocate.putInt(((Integer) entry.getKey()).intValue());
                // Copies only the bytes between the value's position and limit from its backing
                // array.
                allocate.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
            }
            allocate.putLong(size);
            allocate.putLong(2334950737559900225L);
            allocate.putLong(3617552046287187010L);
            // A fully filled buffer is flipped to position 0 with limit equal to the block length,
            // which digestFile relies on through remaining() and array().
            if (allocate.remaining() <= 0) {
                ((Buffer) allocate).flip();
                return allocate;
            }
            throw new RuntimeException(Base64DecryptUtils.decrypt(new byte[]{}, 63));
        }
        throw new RuntimeException(Base64DecryptUtils.decrypt(new byte[]{}, 113));
    }

    /**
     * Splits the little-endian block, between its 8-byte leading size and 24-byte footer, into
     * ID-to-value pairs in file order. Each pair's length counts the 4-byte ID plus the value, so
     * it must be at least 4. Truncated headers, oversized lengths and an empty result throw. A
     * repeated ID keeps only its last value.
     */
    private static Map parseIdValuePairs(ByteBuffer signingBlock) throws SignatureException {
        if (signingBlock.order() == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer pairs = ByteBufferSlicer.sliceRange(signingBlock, 8, signingBlock.capacity() - 24);
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            int entryCount = 0;
            while (pairs.hasRemaining()) {
                entryCount++;
                if (pairs.remaining() >= 8) {
                    long pairLength = pairs.getLong();
                    if (pairLength >= 4 && pairLength <= 2147483647L) {
                        int length = (int) pairLength;
                        // The next pair's start is computed before the ID is read and set
                        // explicitly afterwards, so the cursor does not depend on how readSlice
                        // moves it.
                        int nextPosition = pairs.position() + length;
                        if (length <= pairs.remaining()) {
                            linkedHashMap.put(pairs.getInt(), ByteBufferSlicer.readSlice(pairs, length - 4));
                            ((Buffer) pairs).position(nextPosition);
                        } else {
                            throw new SignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 133)).append(entryCount).append(Base64DecryptUtils.decrypt(new byte[]{}, 135)).append(length).append(HexDecryptUtils.decrypt(new byte[]{}, 43)).append(pairs.remaining()).toString());
                        }
                    } else {
                        throw new SignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 151)).append(entryCount).append(Base64DecryptUtils.decrypt(new byte[]{}, 23)).append(pairLength).toString());
                    }
                } else {
                    throw new SignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 153)).append(entryCount).toString());
                }
            }
            if (!linkedHashMap.isEmpty()) {
                return linkedHashMap;
            }
            throw new SignatureException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 147)).append(entryCount).toString());
        }
        throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 93));
    }
}
