/*
 * Stores a channel string inside an APK's ZIP end-of-central-directory (EOCD) comment, and reads,
 * hashes or removes it again. writeChannel encrypts the string and appends a block to the comment:
 * the ciphertext, its length as a two-byte little-endian value, and the six MAGIC bytes. It also
 * raises the EOCD comment length field to match. readChannel, removeChannel and
 * stripChannelVerified locate that block from the end of the file, using the magic and the length
 * just before it. digestFile hashes the bytes as they were before the block was added; encrypt and
 * decrypt both require the key that hexToBytes builds to be 16 bytes.
 */
package com.xiaomi.gamecenter.channel.signing;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.signing.util.HexEncoder;
import com.xiaomi.gamecenter.channel.signing.zip.ByteBufferSlicer;
import com.xiaomi.gamecenter.channel.signing.zip.ZipFormatException;
import com.xiaomi.gamecenter.channel.signing.zip.ZipUtils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApkChannelComment {

    /**
     * Only toString reads these four pairs; no method in this class assigns them.
     */
    public BufferOffsetPair header;
    public BufferOffsetPair payload;
    public BufferOffsetPair footer;
    public BufferOffsetPair trailer;

    /**
     * Reads the block from the end of the file: the last six bytes must equal MAGIC, the two bytes
     * before them give the ciphertext length n, and the n bytes before those are decrypted and
     * returned as a string. It never returns null; a missing magic, a non-positive length or a
     * decryption failure throws instead.
     */
    public static String readChannel(File file) throws Exception {
        RandomAccessFile r = null;
        try {
            r = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[] {}, 155));
            long fileLength = r.length();
            byte[] magicTrailer = new byte[6];
            // A file shorter than six bytes makes this offset negative, and RandomAccessFile.seek
            // rejects that with an IOException.
            r.seek(fileLength - magicTrailer.length);
            r.readFully(magicTrailer);
            if (!hasMagic(magicTrailer)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[] {}, 85));
            }
            // skip trailer magic;
            // read comment length;
            long commentLengthIndex = fileLength - magicTrailer.length - 2;

            // The length field sits just below the magic, so for a 1000-byte file it is read from
            // offsets 992 and 993.
            r.seek(commentLengthIndex);
            // The value is read as a signed short, so a stored length of 0x8000 or more comes back
            // negative and reaches the else branch.
            int commentLength = readLittleEndianShort(r);

            if (commentLength > 0) {
                // With n = 32 and the field at 992, the ciphertext occupies offsets 960 to 991.
                r.seek(commentLengthIndex - commentLength);

                byte[] payload = new byte[commentLength];
                r.readFully(payload);

                byte[] encryptInfo = decrypt(payload);
                return new String(encryptInfo, Base64DecryptUtils.decrypt(new byte[] {}, 101));
            } else {
                throw new Exception(HexDecryptUtils.decrypt(new byte[] {}, 221));
            }
        } finally {
            if (r != null) {
                r.close();
            }
        }
    }

    /**
     * Returns the hex digest of the file with the channel block left out, or null when the file
     * has no magic or a non-positive block length. It hashes every byte up to the EOCD comment
     * length field, then the original comment length and the original comment. The ciphertext, its
     * length and the magic that follow are never hashed.
     */
    public static String digestFile(String filePath, String hashAlgo) throws IOException,
            NoSuchAlgorithmException {
        RandomAccessFile r = new RandomAccessFile(filePath, Base64DecryptUtils.decrypt(new byte[] {}, 38));
        long fileLength = r.length();

        byte[] magicTrailer = new byte[6];
        r.seek(fileLength - magicTrailer.length);
        r.readFully(magicTrailer);

        if (!hasMagic(magicTrailer)) {
            r.close();
            return null;
        }

        // read payload length;
        long commentLengthIndex = fileLength - magicTrailer.length - 2;

        r.seek(commentLengthIndex);
        int payloadLength = readLittleEndianShort(r);

        if (payloadLength <= 0) {
            r.close();
            return null;
        }

        // The second element of the pair is used as the start of the EOCD record; byte 20 of that
        // record is the ZIP comment length field.
        BufferOffsetPair eocd = ByteBufferSlicer.findEndOfCentralDirectory(r);
        long lengthFieldIndex = (Long) eocd.getSecond() + 20;
        // Subtracting the block size gives the comment length from before writeChannel ran: a
        // comment of 50 with a 32-byte ciphertext leaves 50 - (32 + 6 + 2) = 10.
        int oldCommentLength = ZipUtils.getUnsignedInt16((ByteBuffer) eocd.getFirst(), 20) - (payloadLength + magicTrailer.length + 2);
        r.seek(0);

        // buffered read and update message digest
        MessageDigest md = MessageDigest.getInstance(hashAlgo);
        byte[] buf = new byte[8192];
        long reallyRead = 0;
        // read up to the comment length field; payload, payload length and magic are left out
        long mustRead = lengthFieldIndex;
        // Reads in chunks of at most 8192 bytes and never past the length field; an early end of
        // file stops the loop, so the hash then covers fewer bytes.
        while (reallyRead < mustRead) {
            int n;
            long remained = mustRead - reallyRead;
            if (remained > buf.length) {
                n = r.read(buf, 0, buf.length);
            } else {
                n = r.read(buf, 0, (int) remained);
            }
            if (n == -1) {
                // reach the end of file
                break;
            }
            reallyRead += n;
            md.update(buf, 0, n);
        }
        // digest the comment length and comment the file had before the channel was added
        md.update((byte) oldCommentLength);
        md.update((byte) (oldCommentLength >> 8));
        byte[] oldComment = new byte[oldCommentLength];
        // The old comment starts right after the two-byte length field.
        r.seek(lengthFieldIndex + 2);
        r.readFully(oldComment);
        md.update(oldComment);

        r.close();

        return HexEncoder.encode(md.digest());
    }

    @Override
    public String toString() {
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[] {}, 126)).append(this.header)
                .append(Base64DecryptUtils.decrypt(new byte[] {}, 50)).append(this.payload).append(Base64DecryptUtils.decrypt(new byte[] {}, 86))
                .append(this.footer).append(Base64DecryptUtils.decrypt(new byte[] {}, 162)).append(this.trailer)
                .toString();
    }

    /**
     * Bytes 0x20 0x00 give 32, while 0x00 0x80 give -32768, because the value is signed.
     */
    private static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] bytes = new byte[2];
        in.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Only the low 16 bits of val are kept, written low byte first, so 50 becomes 0x32 0x00.
     */
    private static void writeLittleEndianShort(int val, DataOutput out) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buf.putShort((short) val);
        out.write(buf.array());
    }

    /**
     * Appends the encrypted channel to the EOCD comment, with one path for a file that has no
     * comment and one for a file whose comment lacks the magic. A file that already ends in the
     * magic is left unchanged, so calling this twice does not stack blocks. A null or missing file
     * and a null or empty channel throw before anything is written.
     */
    public static void writeChannel(File file, String channel) throws Exception {
        if (file == null || !file.exists() || !file.isFile() || channel == null || channel.isEmpty()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[] {}, 103)).append(file).append(HexDecryptUtils.decrypt(new byte[] {}, 60))
                    .append(channel).toString());
        }
        // Encrypting first means a key or cipher failure throws before the file is opened for
        // writing.
        byte[] encryptInfo = encrypt(channel);

        BufferOffsetPair paired = null;
        if (file != null && file.exists() && file.isFile()) {
            RandomAccessFile r = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[] {}, 17));
            try {
                paired = ByteBufferSlicer.findEndOfCentralDirectory(r);
                long centralDirOffset = ((Long) paired.getSecond()).longValue();
                // A file that ZipUtils reports as unsupported is rejected here, before any write.
                if (ZipUtils.isUnsupportedZip(r, centralDirOffset)) {
                    throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[] {}, 114));
                }
            } finally {
                r.close();
            }
        }

        // A 22-byte EOCD buffer carries no comment, so the comment length field is the last two
        // bytes of the file and the block can be written from there onward.
        if (((ByteBuffer) paired.getFirst()).remaining() == 22) {
            // 没有任何注释
            RandomAccessFile r;
            r = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[] {}, 201));
            r.seek(file.length() - 2);
            //内容长度 = 密文长度 + 密文长度标识长度(小端序2字节) + 签名标志长度
            int commentLen = 0 + encryptInfo.length + 2 + 6;
            writeLittleEndianShort(commentLen, r);
            r.write(encryptInfo);
            writeLittleEndianShort(encryptInfo.length, r);
            r.write(ChannelConstants.MAGIC);
            r.close();

        } else if (!hasMagicTrailer(file)) {
            long centralDirOffset = ((Long) paired.getSecond()).longValue();
            // The existing comment stays in place and the block goes right after it: a 10-byte
            // comment with a 32-byte ciphertext gives 10 + 32 + 2 + 6 = 50.
            int footerCommentLength = ZipUtils.getUnsignedInt16((ByteBuffer) paired.getFirst(), 20);
            int commentLen = footerCommentLength + encryptInfo.length + 2 + 6;
            RandomAccessFile r = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[] {}, 159));

            //第1个操作, 修改注释长度;
            r.seek(centralDirOffset + 22 - 2);
            writeLittleEndianShort(commentLen, r);
            //第2个操作, 添加待签名的数据;
            r.seek(centralDirOffset + 22 + footerCommentLength);
            r.write(encryptInfo);
            //第3个操作, 添加待签名的数据长度;
            writeLittleEndianShort(encryptInfo.length, r);
            //第4个操作, 签名标志
            r.write(ChannelConstants.MAGIC);
            r.close();

        }
    }


    /**
     * Turns the string into bytes and encrypts them with a key that hexToBytes must decode to
     * exactly 16 bytes. Every failure is caught, including the key checks thrown inside the try; a
     * line is printed and the failure is rethrown wrapped, with the original as its cause.
     */
    public static byte[] encrypt(String info) throws Exception {
        try {
            byte[] keyByte = hexToBytes(HexDecryptUtils.decrypt(new byte[] {}, 55));
            // hexToBytes returns null only when the hex string has an odd number of characters.
            if (keyByte == null) {
                System.out.print(Base64DecryptUtils.decrypt(new byte[] {}, 233));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[] {}, 37));
            } else if (keyByte.length != 16) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[] {}, 2));
            } else {
                // 转换密钥
                SecretKeySpec key = new SecretKeySpec(keyByte, Base64DecryptUtils.decrypt(new byte[] {}, 216));
                // 加密
                Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[] {}, 127));
                // 初始化加密器,第一个参数为加解密方式，分别是加密和解密，第二个参数为使用的KEY
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return cipher.doFinal(info.getBytes(HexDecryptUtils.decrypt(new byte[] {}, 53)));
            }
        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[] {}, 149));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[] {}, 251), e);
        }
    }

    /**
     * Mirrors encrypt, with the same key-length rule and the same wrapping of failures.
     * readChannel relies on this method throwing when doFinal rejects the ciphertext.
     */
    public static byte[] decrypt(byte[] encryptInfo) throws Exception {
        try {
            byte[] keyByte = hexToBytes(Base64DecryptUtils.decrypt(new byte[] {}, 23));
            if (keyByte == null) {
                System.out.print(Base64DecryptUtils.decrypt(new byte[] {}, 96));
                throw new Exception(HexDecryptUtils.decrypt(new byte[] {}, 182));
            } else if (keyByte.length != 16) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[] {}, 98));
            } else {
                // 转换密钥
                SecretKeySpec key = new SecretKeySpec(keyByte, HexDecryptUtils.decrypt(new byte[] {}, 94));
                // 解密
                Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[] {}, 81));
                // 初始化加密器,第一个参数为加解密方式，分别是加密和解密，第二个参数为使用的KEY
                cipher.init(Cipher.DECRYPT_MODE, key);
                return cipher.doFinal(encryptInfo);
            }
        } catch (Exception e) {
            System.out.println(Base64DecryptUtils.decrypt(new byte[] {}, 124));
            throw new Exception(HexDecryptUtils.decrypt(new byte[] {}, 17), e);
        }
    }


    /**
     * Undoes writeChannel: it checks the magic, reads the ciphertext length n, lowers the EOCD
     * comment length by n + 8 and truncates the file by the same n + 8 bytes. It returns true on
     * success and throws otherwise; the ciphertext is never decrypted.
     */
    public static boolean removeChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(Base64DecryptUtils.decrypt(new byte[] {}, 9)).append(file).toString());
        }
        RandomAccessFile r = null;
        try {
            r = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[] {}, 11));
            long fileLength = r.length();
            byte[] magicTrailer = new byte[6];
            r.seek(fileLength - magicTrailer.length);
            r.readFully(magicTrailer);

            if (!hasMagic(magicTrailer)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[] {}, 244));
            }
            // skip trailer magic;
            // read comment length;
            long commentLengthIndex = fileLength - magicTrailer.length - 2;

            r.seek(commentLengthIndex);
            int commentLength = readLittleEndianShort(r);
            if (commentLength <= 0) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[] {}, 124));
            }

            // second, set comment length back to the old comment's
            BufferOffsetPair eocd = ByteBufferSlicer.findEndOfCentralDirectory(r);
            r.seek((Long) eocd.getSecond() + 20);
            writeLittleEndianShort(ZipUtils.getUnsignedInt16((ByteBuffer) eocd.getFirst(), 20) - (commentLength + magicTrailer.length + 2), r);
            // ftruncate
            r.setLength(file.length() - (commentLength + magicTrailer.length + 2));
        } finally {
            if (r != null) {
                r.close();
            }
        }
        return true;
    }


    /**
     * Compares the array against the first six bytes of ChannelConstants.MAGIC; an array of any
     * other length fails.
     */
    private static boolean hasMagic(byte[] trailer) {
        if (trailer.length != 6) {
            return false;
        }

        for (int i = 0; i < 6; i++) {
            if (trailer[i] != ChannelConstants.MAGIC[i]) {
                return false;
            }
        }

        return true;
    }


    /**
     * Each pair of characters becomes one byte, so "0aff" gives {10, -1}. An odd length returns
     * null, and a pair that is not hex makes parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(String str) {
        int nLength = str.length();
        if (nLength % 2 == 1) {        // one char missing
            return null;
        }
        byte b[] = new byte[nLength / 2];
        for (int n = 0; n != b.length; n++) {
            b[n] = (byte) Integer.parseInt(str.substring(n + n, n + n + 2), 16);
        }
        return b;
    }

    /**
     * Removes the block the same way removeChannel does, but only after readChannel has decrypted
     * it, so a block that fails to decrypt makes this throw and leaves the file untouched.
     * readChannel never returns null, so the branch always runs once that call returns.
     */
    public static boolean stripChannelVerified(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[] {}, 15)).append(file).toString());
        }
        String signingKey = readChannel(file);
        if (signingKey != null) {
            RandomAccessFile r = null;
            try {
                r = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[] {}, 45));
                long fileLength = r.length();
                byte[] magicTrailer = new byte[6];
                r.seek(fileLength - magicTrailer.length);
                r.readFully(magicTrailer);
                if (!hasMagic(magicTrailer)) {
                    throw new Exception(HexDecryptUtils.decrypt(new byte[] {}, 189));
                }

                // 魔法值验证通过，接下来修改注释长度
                // skip trailer magic;
                // read comment length;
                long commentLengthIndex = fileLength - magicTrailer.length - 2;

                r.seek(commentLengthIndex);
                int commentLength = readLittleEndianShort(r);
                if (commentLength <= 0) {
                    throw new Exception(Base64DecryptUtils.decrypt(new byte[] {}, 70));
                }
                // next, set comment length back to the old comment's
                BufferOffsetPair eocd = ByteBufferSlicer.findEndOfCentralDirectory(r);
                r.seek((Long) eocd.getSecond() + 20);
                writeLittleEndianShort(ZipUtils.getUnsignedInt16((ByteBuffer) eocd.getFirst(), 20) - (commentLength + magicTrailer.length + 2), r);
                // ftruncate
                r.setLength(file.length() - (commentLength + magicTrailer.length + 2));
            } finally {
                if (r != null) {
                    r.close();
                }
            }
        }
        return true;
    }


    /**
     * Returns true only when the archive has the entry named by the first decoded string and at
     * least one entry whose name matches the decoded pattern. An IOException prints a stack trace
     * and yields false.
     */
    public static boolean isJarValid(File file) {
        try (JarFile jarFile = new JarFile(file)) {
            JarEntry entry = jarFile.getJarEntry(Base64DecryptUtils.decrypt(new byte[] {}, 143));

            JarEntry dex = null;
            Enumeration enumeration = jarFile.entries();
            while (enumeration.hasMoreElements()) {
                final JarEntry jarEntry = (JarEntry) enumeration.nextElement();
                String regex = Base64DecryptUtils.decrypt(new byte[] {}, 0);
                if (jarEntry.getName().matches(regex)) {
                    // The loop stops at the first entry whose name matches.
                    dex = jarFile.getJarEntry(jarEntry.getName());
                    break;
                }
            }

            if (entry != null && dex != null) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the file separately and checks only its last six bytes; writeChannel uses this to skip
     * files that already carry a block.
     */
    private static boolean hasMagicTrailer(File file) throws IOException {
        RandomAccessFile r = null;
        try {
            r = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[] {}, 0));
            long fileLength = r.length();
            byte[] magicTrailer = new byte[6];
            r.seek(fileLength - magicTrailer.length);
            r.readFully(magicTrailer);
            return hasMagic(magicTrailer);
        } finally {
            if (r != null) {
                r.close();
            }
        }
    }


}
