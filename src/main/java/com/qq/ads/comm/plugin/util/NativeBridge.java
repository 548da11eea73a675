/*
 * Computes three string constants when the class initializes and offers five methods that each
 * pass their arguments to gdtadv.getobjresult under a fixed index, then cast the returned object
 * to the declared type. Nothing here does the work itself, so each method's behaviour depends
 * entirely on the routine its index selects.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

import com.qq.e.comm.plugin.core.GlobalContext;

public class NativeBridge {
    public static final String FORMATTED_VALUE = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 27), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 14)});
    /**
     * Must stay declared above EFFECTIVE_VALUE: static fields initialize in textual order, so
     * moving it lower would leave it null when the fallback is chosen, and TextUtils.isEmpty
     * counts null as empty.
     */
    public static final String CONFIGURED_VALUE = GlobalContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 153));
    // Falls back to a built-in value when nothing is configured
    public static final String EFFECTIVE_VALUE = TextUtils.isEmpty(CONFIGURED_VALUE) ? Base64DecryptUtils.decrypt(new byte[]{}, 77) : CONFIGURED_VALUE;

    // The bodies below are dispatched to native code by index
    public static String getNativeString() {
        // Indices 260 to 264 each select a different routine; changing one silently swaps which
        // routine runs.
        return (String) gdtadv.getobjresult(260, 1);
    }

    public static String getNativeStringFor(String value) {
        return (String) gdtadv.getobjresult(261, 1, value);
    }

    public static byte[] nativeTransformBytes(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // The checked exceptions are only declared here; if the routine returns something other
        // than byte[], the cast fails with ClassCastException instead.
        return (byte[]) gdtadv.getobjresult(262, 1, new Object[]{data});
    }

    public static String getNativeAltString(String value) {
        return (String) gdtadv.getobjresult(263, 1, value);
    }

    public static byte[] nativeTransformBytesAlt(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(264, 1, new Object[]{data});
    }
}
