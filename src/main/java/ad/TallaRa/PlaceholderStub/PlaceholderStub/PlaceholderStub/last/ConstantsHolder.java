/*
 * Gathers values behind static accessors. Two methods load a class named by a decrypted string and
 * call one of its static methods with the context's ContentResolver. Three delegate to
 * StringSource, four expose FlagHolder booleans, and chooseSignal picks one decrypted string based
 * on those flags. Each reflective failure is swallowed and turned into a fixed fallback, so
 * callers never see an exception from these lookups.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last;

import android.content.ContentResolver;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.PlaceholderStub.StringSource;

public final class ConstantsHolder {
    // The set is built and then discarded.
    static {
        // Each decrypt call in this list runs once, when the class is first initialized.
        new HashSet<>(Arrays.asList(
                Base64DecryptUtils.decrypt(new byte[]{}, 75),
                HexDecryptUtils.decrypt(new byte[]{}, 220),
                Base64DecryptUtils.decrypt(new byte[]{}, 97),
                Base64DecryptUtils.decrypt(new byte[]{}, 61),
                Base64DecryptUtils.decrypt(new byte[]{}, 36),
                HexDecryptUtils.decrypt(new byte[]{}, 45),
                HexDecryptUtils.decrypt(new byte[]{}, 137),
                HexDecryptUtils.decrypt(new byte[]{}, 169),
                HexDecryptUtils.decrypt(new byte[]{}, 18),
                Base64DecryptUtils.decrypt(new byte[]{}, 166),
                HexDecryptUtils.decrypt(new byte[]{}, 243),
                HexDecryptUtils.decrypt(new byte[]{}, 219),
                Base64DecryptUtils.decrypt(new byte[]{}, 209),
                Base64DecryptUtils.decrypt(new byte[]{}, 139),
                HexDecryptUtils.decrypt(new byte[]{}, 202),
                HexDecryptUtils.decrypt(new byte[]{}, 226),
                HexDecryptUtils.decrypt(new byte[]{}, 100),
                HexDecryptUtils.decrypt(new byte[]{}, 102),
                Base64DecryptUtils.decrypt(new byte[]{}, 17),
                HexDecryptUtils.decrypt(new byte[]{}, 92),
                Base64DecryptUtils.decrypt(new byte[]{}, 217),
                HexDecryptUtils.decrypt(new byte[]{}, 198),
                HexDecryptUtils.decrypt(new byte[]{}, 195),
                HexDecryptUtils.decrypt(new byte[]{}, 184),
                HexDecryptUtils.decrypt(new byte[]{}, 197),
                HexDecryptUtils.decrypt(new byte[]{}, 43),
                HexDecryptUtils.decrypt(new byte[]{}, 150),
                Base64DecryptUtils.decrypt(new byte[]{}, 2)
        ));
    }

    /**
     * Finds a declared method that takes a ContentResolver and invokes it with a null receiver, so
     * it only succeeds for a static method. The result is returned only when it is a Boolean. A
     * non-Boolean result, a missing class or method, or any thrown exception yields false.
     */
    public static boolean nativeApi(Context c) {
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 241);
        try {
            Class<?> clazz = Class.forName(className);
            Method methodOne = clazz.getDeclaredMethod(
                    Base64DecryptUtils.decrypt(new byte[]{}, 218),
                    ContentResolver.class
            );
            Object result = methodOne.invoke(null, c.getContentResolver());
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * Uses the same reflective lookup as nativeApi but expects a String. A null or non-String
     * result, or any exception, returns the empty string instead.
     */
    public static String getDeclaredField(Context c) {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 105);
        try {
            Class<?> clazz = Class.forName(className);
            Method methodOne = clazz.getDeclaredMethod(
                    HexDecryptUtils.decrypt(new byte[]{}, 181),
                    ContentResolver.class
            );
            Object result = methodOne.invoke(null, c.getContentResolver());
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Exception e) {}
        return "";
    }

    /**
     * The three string accessors forward the context unchanged to StringSource and add no handling
     * of their own.
     */
    public static String getPrimaryString(Context c) {
        return StringSource.getPrimary(c);
    }

    public static String getSecondaryString(Context c) {
        return StringSource.getSecondary(c);
    }

    public static String getTertiaryString(Context c) {
        return StringSource.getTertiary(c);
    }

    /**
     * The four flag accessors read static fields on FlagHolder directly, so each returns whatever
     * the field holds at call time.
     */
    public static boolean isFlagA() {
        return FlagHolder.flagA;
    }

    public static boolean isFlagB() {
        return FlagHolder.flagB;
    }

    public static boolean isFlagC() {
        return FlagHolder.flagC;
    }

    public static boolean isFlagD() {
        return FlagHolder.flagD;
    }

    /**
     * Flags are checked in a fixed priority: C first, then B, then D, and flag A plays no part.
     * For example, with C false, B true and D true, the B string is returned and D is never
     * consulted. When none of C, B or D is set, the last string serves as the default.
     */
    public static String chooseSignal() {
        if (isFlagC()) {
            return HexDecryptUtils.decrypt(new byte[]{}, 55);
        } else if (isFlagB()) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 198);
        } else if (isFlagD()) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 104);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 88);
        }
    }
}
