/*
 * Checks the app's hex digests against fixed values and runs the key exchange both ways. The
 * server's side is played by sealWith and serverOpen: an envelope made here is opened by
 * AuthenUtil.decrypt, getRandomKey pulls the key from "time|key", and the app's reply built with
 * insertKey and encrypt is opened again here. The last test feeds inputs the server would never
 * send and expects decrypt to give null and getRandomKey to give "".
 */
package vn.vallatec.taxi.driver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import vn.vallatec.taxi.driver.host.HostRunner;

/** The digests the server compares (md5 passwords, SHA-256 shasum) and the forgot-password key exchange. */
@RunWith(HostRunner.class)
public class Md5Test {

    @Test
    public void md5IsTheLowerCaseHexOfTheUtf8Text() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", md5.encodeMd5("123456"));
        assertEquals("3a66486f07f399ffaa75e5967c0f4174", md5.encodeMd5("Mật khẩu"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5.encodeMd5(""));
    }

    @Test
    public void sha256IsTheLowerCaseHexOfTheUtf8Text() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", md5.encodeSHA256("abc"));
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855", md5.encodeSHA256(""));
    }

    @Test
    public void authenKeyGoesBackToTheServerSealedWithTheTimeOfTheRequest() throws Exception {
        // The payload the app expects is seconds, a bar, then the key.
        String fromServer = serverSeal("1700000000|Ab3dEf9k");
        String key = AuthenUtil.getRandomKey(AuthenUtil.decrypt(fromServer));
        assertEquals("Ab3dEf9k", key);

        // insertKey appends "|" and the current time in seconds to the key before encrypt seals
        // it.
        String opened = serverOpen(AuthenUtil.encrypt(AuthenUtil.insertKey(key)));
        assertTrue(opened, opened.startsWith("Ab3dEf9k|"));
        long sentAt = Long.parseLong(opened.substring("Ab3dEf9k|".length()));
        // The reply's time must be within 5 s of now, both counted in seconds.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - sentAt) < 5);
    }

    @Test
    public void authenRejectsWhatTheServerWouldNotSend() throws Exception {
        assertNull(AuthenUtil.decrypt(""));
        // Valid Base64 that is not an envelope must not open.
        assertNull(AuthenUtil.decrypt("bm90IGFuIGVudmVsb3Bl"));
        assertEquals("", AuthenUtil.getRandomKey(null));
        // Rejected in turn: no bar, a time that is not digits, and a key with a space.
        assertEquals("", AuthenUtil.getRandomKey("Ab3dEf9k"));
        assertEquals("", AuthenUtil.getRandomKey("yesterday|Ab3dEf9k"));
        assertEquals("", AuthenUtil.getRandomKey("1700000000|Ab3d Ef9k"));
        // An envelope sealed under another key must not yield a key.
        assertEquals("", AuthenUtil.getRandomKey(AuthenUtil.decrypt(sealWith("AnotherKey123456", "1700000000|Ab3dEf9k"))));
    }

    // The server's envelope: Base64 of a random 16-byte IV followed by AES-128/CBC/PKCS5 of the UTF-8 text.
    private static final String SERVER_KEY = "VtxAuthenOTP2024";

    private static String serverSeal(String text) throws Exception {
        return sealWith(SERVER_KEY, text);
    }

    private static String sealWith(String key, String text) throws Exception {
        // A new random IV for each envelope is sent in the clear as its first 16 bytes.
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes are the AES key, so they must be 16, 24 or 32 bytes long.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private static String serverOpen(String envelope) throws Exception {
        // The MIME decoder skips line breaks, so Base64 split into lines also decodes.
        byte[] in = Base64.getMimeDecoder().decode(envelope);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 bytes are the IV, and the rest is the cipher text.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SERVER_KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
