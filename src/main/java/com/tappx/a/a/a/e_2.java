/*
 * Decrypts Base64 strings with an AES cipher pair built from a key and a salt. The static
 * a(String) routes through one lazily created default instance, whose key and salt are the class's
 * two static byte arrays. The constructor combines key and salt with a(byte[], byte[]) and
 * initialises an encrypting and a decrypting Cipher. b(String) uses only the decrypting one.
 */
package com.tappx.a.a.a;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class e_2 {

    private static final byte[] c = new byte[6];
    private static final byte[] b = new byte[20];
    private static volatile e_2 a;
    private Cipher d;
    private Cipher e;

    public e_2() {
        this(b, c);
    }

    public e_2(String key) {
        this(key.getBytes(), c);
    }

    public e_2(byte[] key, byte[] salt) {
        try {
            byte[] finalKey = a(key, salt);
            SecretKeySpec keySpec = new SecretKeySpec(finalKey, "AES");
            // Cipher.getInstance("AES") uses the provider's default mode and padding. Any
            // exception from key building or init is swallowed, which leaves d and e null.
            d = Cipher.getInstance("AES");
            d.init(Cipher.ENCRYPT_MODE, keySpec);
            e = Cipher.getInstance("AES");
            e.init(Cipher.DECRYPT_MODE, keySpec);
        } catch (Exception e) {

        }
    }

    /**
     * Double-checked lazy creation, so every caller of a(String) shares one default instance and
     * its ciphers.
     */
    public static e_2 a() {
        e_2 instance = a;
        if (instance == null) {
            synchronized (e_2.class) {
                instance = a;
                if (instance == null) {
                    a = instance = new e_2();
                }
            }
        }
        return instance;
    }

    public static String a(String base64EncodedString) {
        return a().b(base64EncodedString);
    }

    // Key and salt are combined into a 24-byte key; without a key the salt alone is used.
    private static byte[] a(byte[] k1, byte[] k2) {
        byte[] finalKey = k2;
        if (k1 != null) {
            if (k2 != null) {
                finalKey = new byte[24];
                // The key fills the front and the salt fills the remaining 24 minus key-length
                // bytes, so a 20-byte key takes the first 4 salt bytes; a key longer than 24 bytes
                // makes arraycopy throw.
                System.arraycopy(k1, 0, finalKey, 0, k1.length);
                System.arraycopy(k2, 0, finalKey, k1.length, finalKey.length - k1.length);
            } else {
                finalKey = k1;
            }
        }
        return finalKey;
    }

    public String b(String base64EncodedString) {
        // Null input returns null; any decode or decryption failure, including an unset cipher,
        // returns an empty string instead of throwing.
        String decrypted = base64EncodedString == null ? null : "";
        if (base64EncodedString != null) {
            try {
                byte[] encrypted = Base64.decode(base64EncodedString, Base64.DEFAULT);
                byte[] utf8Decrypted = e.doFinal(encrypted);
                decrypted = new String(utf8Decrypted, "UTF-8");
            } catch (Exception e) {
            }
        }
        return decrypted;
    }
}
