package vn.vallatec.taxi.driver.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests the server compares against: passwords go as md5, the request shasum as SHA-256.
 * Input is UTF-8; output is lower-case hex (32 chars for md5, 64 for SHA-256).
 */
public class md5 {

    public static String encodeMd5(String input) {
        return digest("MD5", input);
    }

    public static String encodeSHA256(String input) {
        return digest("SHA-256", input);
    }

    private static String digest(String algorithm, String input) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] hash = md.digest((input == null ? "" : input).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-256 are always present on Android.
            throw new IllegalStateException(e);
        }
    }
}
