/*
 * Encrypts and decrypts strings with a public/private key pair held in a KeyStore, creating the
 * pair when its alias is absent. Both public operations get a Cipher and a KeyStore by decoded
 * names, load the store, and call ensureKeyPair. Encryption then uses the public key of the stored
 * certificate, and decryption uses the private key under a decoded alias; ciphertext travels as
 * Base64 text. ensureKeyPair picks a generator by API level: KeyPairGeneratorSpec for 18 to 22,
 * reflection from 23 up, and nothing below 18. Both public methods are static synchronized, so
 * calls run one at a time on the class.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * String存取密钥工具类
 */
public class KeyStoreCrypto {
    private static final String base64Text = Base64DecryptUtils.decrypt(new byte[]{}, 207);
    private static final String hexText = HexDecryptUtils.decrypt(new byte[]{}, 22);
    private static final String secondBase64Text = Base64DecryptUtils.decrypt(new byte[]{}, 42);
    private static final String thirdBase64Text = Base64DecryptUtils.decrypt(new byte[]{}, 51);
    /**
     * Assigned once in the static block from a zero-length byte array, so it is always a
     * zero-length string. If the charset name fails, the error is logged and "" is used instead.
     * SecretKeyCrypto.sortedDigest appends it to its input.
     */
    public static final String emptyString;

    static {
        emptyString = createEmptyString();
    }

    /**
     * 加密
     */
    public static synchronized String encryptWithKeyStore(Context context, String s) throws Exception {
        Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 90));
        KeyStore ks = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 32));
        // A KeyStore must be loaded before it can be queried; passing null loads it without an
        // input stream or password.
        ks.load(null);
        ensureKeyPair(context, ks);
        Certificate cert = ks.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 53));
        if (cert != null) {
            cipher.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
            String cipherTxt = Base64.encodeToString(cipher.doFinal(s.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 203))), Base64.DEFAULT);
            return cipherTxt;
        }
        return null;
    }

    /**
     * 解密
     */
    public static synchronized String decryptWithKeyStore(Context context, String s) throws Exception {
        Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 68));
        KeyStore ks = KeyStore.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 225));
        ks.load(null);
        ensureKeyPair(context, ks);
        PrivateKey privateKey = (PrivateKey) ks.getKey(HexDecryptUtils.decrypt(new byte[]{}, 130), null);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] data = Base64.decode(s, Base64.DEFAULT);
        return new String(cipher.doFinal(data), Base64DecryptUtils.decrypt(new byte[]{}, 151));
    }

    private static String createEmptyString() {
        byte[] bmsg = new byte[]{};
        try {
            return new String(bmsg, HexDecryptUtils.decrypt(new byte[]{}, 92));
        } catch (Exception ex) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 178), ex.getMessage());
            return "";
        }
    }

    /**
     * Returns at once when the alias is already present, so an existing pair is reused across
     * calls. Below API 18 no pair is generated. Any Throwable, including a LinkageError from the
     * reflective path, is caught and logged, so the caller always proceeds to look up the key.
     */
    private static void ensureKeyPair(Context ctxt, KeyStore ks) {
        try {
            if (!ks.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 33))) {
                if (Build.VERSION.SDK_INT >= 18) {
                    if (Build.VERSION.SDK_INT < 23) {
                        generateKeyPairApi18(ctxt);
                    } else {
                        generateKeyPairReflective();
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 228), th);
        }
    }

    @TargetApi(18)
    private static void generateKeyPairApi18(Context ctxt)
            throws KeyStoreException, NoSuchProviderException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The certificate's validity window starts at the current time, and end is moved one year
        // forward from that same moment.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();

        end.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(
                ctxt).setAlias(HexDecryptUtils.decrypt(new byte[]{}, 58))
                .setSubject(new X500Principal(HexDecryptUtils.decrypt(new byte[]{}, 181)))
                .setSerialNumber(BigInteger.valueOf(1337))
                .setStartDate(start.getTime()).setEndDate(end.getTime())
                .build();
        // KeyPairGenerator.getInstance takes an algorithm name and a provider name, both decoded
        // here. The generated pair is not returned, so callers read it back from the KeyStore by
        // alias.
        KeyPairGenerator gen = KeyPairGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 124));

        gen.initialize(spec);
        gen.generateKeyPair();
    }

    /**
     * Generate a new keypair using reflection.
     */
    private static void generateKeyPairReflective() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Builds a key-generation spec entirely through reflection. A builder class is constructed
        // from an alias string and the bitwise OR of two int constants read from a constants
        // class. Two String[] setters on the builder are filled from static String fields of that
        // same class, and a no-argument method then builds the spec.
        Class<?> specBuilderClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 121));
        if (specBuilderClass != null) {
            Constructor<?> specBuilderCtor = specBuilderClass.getConstructor(String.class, int.class);
            Class<?> constantsClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 39));
            int firstFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 63)).getInt(null);
            int secondFlag = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 48)).getInt(null);

            Object specBuilder = specBuilderCtor.newInstance(Base64DecryptUtils.decrypt(new byte[]{}, 122), firstFlag | secondFlag);
            Method firstArrayMethod = specBuilderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 223), String[].class);
            firstArrayMethod.invoke(specBuilder, (Object) new String[]{(String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 242)).get(null), (String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 60)).get(null)});
            Method secondArrayMethod = specBuilderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 93), String[].class);
            secondArrayMethod.invoke(specBuilder, (Object) new String[]{(String) constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 25)).get(null)});
            Method buildMethod = specBuilderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 152));
            Object spec = buildMethod.invoke(specBuilder);
            // A static two-String factory method, invoked with a null receiver, produces the
            // generator. The spec is applied through a one-argument method that takes an
            // AlgorithmParameterSpec, and only after that is generateKeyPair called.
            Class<?> generatorClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 165));
            if (generatorClass != null) {
                Method factoryMethod = generatorClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 11), String.class, String.class);
                KeyPairGenerator generator = (KeyPairGenerator) factoryMethod.invoke(null, Base64DecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 177));
                Method applySpecMethod = generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 35), AlgorithmParameterSpec.class);
                applySpecMethod.invoke(generator, spec);
                generator.generateKeyPair();
            }
        }
    }
}
