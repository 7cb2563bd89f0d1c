package vn.vallatec.taxi.driver.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key exchange of the forgot-password OTP (authen/generate_auth, then authen/generate_otp).
 * <p>
 * Both directions use the same envelope: Base64 (standard alphabet, padded, no line breaks) of
 * IV (16 random bytes) followed by AES-128/CBC/PKCS5Padding of the UTF-8 text, keyed with the
 * UTF-8 bytes of {@link #SHARED_KEY}.
 * <ol>
 * <li>generate_auth answers with data[0].message = envelope of "&lt;issued_at&gt;|&lt;random_key&gt;",
 * issued_at in unix seconds, random_key letters and digits only.</li>
 * <li>The app opens it ({@link #decrypt}) and takes random_key ({@link #getRandomKey}).</li>
 * <li>generate_otp gets authen_key = envelope of "&lt;random_key&gt;|&lt;now&gt;", now in unix seconds
 * ({@link #insertKey}, {@link #encrypt}). The server opens it and sends the OTP only when
 * random_key is the one it issued for that phone.</li>
 * </ol>
 */
public class AuthenUtil {

    /** 16 bytes: AES-128 key shared with the backend. */
    private static final String SHARED_KEY = "VtxAuthenOTP2024";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final String SEPARATOR = "|";

    /** Returns the envelope of text, or null when text is null or encryption fails. */
    public static String encrypt(String text) {
        if (text == null) return null;
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.e(e, "AuthenUtil encrypt");
            return null;
        }
    }

    /** Opens an envelope; null when it is empty, malformed or was sealed with another key. */
    public static String decrypt(String data) {
        if (StringUtils.isEmpty(data)) return null;
        try {
            byte[] in = Base64.decode(data, Base64.DEFAULT);
            if (in.length <= IV_LENGTH) return null;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            AppLogger.e(e, "AuthenUtil decrypt");
            return null;
        }
    }

    /**
     * random_key from "&lt;issued_at&gt;|&lt;random_key&gt;"; "" when the text is null or not of that form.
     */
    public static String getRandomKey(String decrypted) {
        if (StringUtils.isEmpty(decrypted)) return "";
        int index = decrypted.indexOf(SEPARATOR);
        if (index <= 0) return "";
        String issuedAt = decrypted.substring(0, index);
        String key = decrypted.substring(index + 1);
        if (!issuedAt.matches("\\d+") || !key.matches("[A-Za-z0-9]+")) return "";
        return key;
    }

    /** "&lt;random_key&gt;|&lt;now in unix seconds&gt;", the text sealed into authen_key. */
    public static String insertKey(String randomKey) {
        return randomKey + SEPARATOR + (System.currentTimeMillis() / 1000L);
    }

    private static SecretKeySpec secretKey() {
        return new SecretKeySpec(SHARED_KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
