/*
 * Encrypts a string's bytes with a built-in base64 X.509 public key and returns the ciphertext as
 * base64 without line wrapping. rsaEncryptBlocks splits the input into chunks of up to 245 bytes,
 * encrypts each chunk with its own doFinal call and concatenates the ciphertext blocks in input
 * order.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {
    public static String encryptToBase64(String input) {
        // getBytes uses the platform default charset, so the bytes encrypted depend on it.
        byte[] bytes = input.getBytes();
        // Stays empty if encryption throws, so the caller gets an empty base64 string rather than
        // an exception.
        byte[] encrypted = new byte[0];

        try {
            encrypted = rsaEncryptBlocks(bytes, HexDecryptUtils.decrypt(new byte[]{}, 55));
        } catch (Exception e) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 35) + e.getMessage(), new Object[0]);
        }

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] rsaEncryptBlocks(byte[] data, String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
        PublicKey key = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 175)).generatePublic(spec);
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 7));
        // One cipher serves every block; doFinal resets it to its initialized state, so each block
        // is encrypted independently.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int length = data.length;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int offset = 0;

        // Encrypt in blocks of at most 245 bytes
        for (int blockIndex = 0; length - offset > 0; offset = ++blockIndex * 245) {
            byte[] block;
            // For 600 input bytes, blocks start at offsets 0, 245 and 490, the last one being 110
            // bytes; for empty input the loop never runs and the result is an empty array.
            if (length - offset > 245) {
                block = cipher.doFinal(data, offset, 245);
            } else {
                block = cipher.doFinal(data, offset, length - offset);
            }

            stream.write(block, 0, block.length);
        }

        byte[] result = stream.toByteArray();
        stream.close();
        return result;
    }
}
