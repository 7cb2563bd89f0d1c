package vn.vallatec.taxi.driver.utils;

/**
 * Packed binary-coded decimal as the taxi meter (black box) sends it: each byte holds two decimal
 * digits, high nibble first.
 */
public class BCD {

    /**
     * Two characters per byte, high nibble then low nibble, leading zeros kept: {0x01, 0x23} gives
     * "0123". A nibble above 9 is written as its hex digit.
     */
    public static String BCDtoString(byte[] bcd) {
        StringBuilder sb = new StringBuilder(bcd.length * 2);
        for (byte b : bcd) {
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16));
            sb.append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }
}
