/*
 * Static text helpers: a substring search, a blank check that also treats the word null as empty,
 * null-tolerant JSON field readers, character removal and replacement, and two accent-stripping
 * routines. stripAccents maps characters one by one through the parallel characters and gsm
 * tables. unAccents decomposes the text and drops every non-ASCII code unit. The JSON readers
 * check isNull first, so a missing key and an explicit JSON null both yield the default.
 */
package vn.vallatec.taxi.driver.utils;

import android.telephony.SmsMessage;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StringUtils {

    /**
     * stripAccents replaces each character here with the character at the same index in gsm, so
     * the two strings must stay index-aligned.
     */
    public static String characters = "\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03b9\u03ba\u03bb\u03bc\u03bd\u03be\u03bf\u03c0\u03c1\u03c3\u03c2\u03c4\u03c5\u03c6\u03c7\u03c8\u03c9\u03ac\u03ad\u03ae\u03af\u03cc\u03cd\u03ce\u03ca\u03cb\u0390\u03b0\u0391\u0392\u0395\u0396\u0397\u0399\u039a\u039c\u039d\u039f\u03a1\u03a4\u03a5\u03a7\u0386\u0388\u0389\u038a\u038c\u038f\u03aa\u03ab\u0170\u0171\u0150\u0151\u0105\u0107\u0119\u0142\u0144\u015b\u017a\u017c\u0104\u0106\u0118\u0141\u0143\u015a\u0179\u017b\u00c0\u00c2\u00c3\u00c8\u00ca\u00cc\u00ce\u00d2\u00d5\u00d9\u00db\u00e2\u00e3\u00ea\u00ee\u00f5\u00fa\u00fb\u00e7\u011b\u0161\u010d\u0159\u017e\u010f\u0165\u0148\u00e1\u00ed\u00e9\u00f3\u00fd\u016f\u011a\u0160\u010c\u0158\u017d\u010e\u0164\u0147\u00c1\u00c9\u00cd\u00d3\u00dd\u00da\u016e\u0155\u013a\u013e\u00f4\u0154\u0139\u013d\u00d4\u00cf\u00ef\u00eb\u00cb";
    public static String gsm = "AB\u0393\u0394EZH\u0398IK\u039bMN\u039eO\u03a0P\u03a3\u03a3TY\u03a6X\u03a8\u03a9AEHIOY\u03a9IYIYABEZHIKMNOPTYXAEHIO\u03a9IY\u00dc\u00fc\u00d6\u00f6acelnszzACELNSZZAAAEEIIOOUUaaeiouucescrzdtnaieoyuESCRZDTNAEIOYUUrlloRLLOIIee";


    /**
     * Both arguments must be non-null; the case-insensitive path lowercases both with the default
     * locale.
     */
    public static boolean containsString(String aCharArray, String aString,
                                         boolean isCaseSensitive) {
        if (isCaseSensitive) {
            return aCharArray.contains(aString);
        } else
            return aCharArray.toLowerCase().contains(aString.toLowerCase());

    }

    private ArrayList<String> convertToArray(String string) {
        // split drops trailing empty entries, so "a,b," gives [a, b].
        return new ArrayList<>(Arrays.asList(string.split(",")));
    }

    private String convertToString(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        String delim = "";
        // delim is empty only before the first item, so [a, b] becomes "a,b" and an empty list
        // becomes an empty string.
        for (String anArray : list) {
            builder.append(delim).append(anArray);
            delim = ",";
        }
        return builder.toString();
    }

    public static boolean isEmpty(String content) {
        // For example null, "NULL" and "   " are all empty, while " x " is not.
        return content == null || content.equalsIgnoreCase("null")
                || content.trim().length() == 0;
    }

    public static boolean optBoolean(JSONObject content, String key) {
        // isNull is true both for a missing key and for an explicit JSON null.
        if (content.isNull(key))
            return false;
        return content.optBoolean(key, false);
    }

    public static boolean optBoolean(JSONObject content, String key, boolean defaultValue) {
        if (content.isNull(key))
            return defaultValue;
        return content.optBoolean(key, defaultValue);
    }

    public static double optDouble(JSONObject content, String key) {
        // -1 covers only a missing or null value; a present value that is not a number gives
        // org.json's NaN instead.
        if (content.isNull(key))
            return -1;
        return content.optDouble(key);
    }

    public static double optDouble(JSONObject content, String key, double defaultValue) {
        if (content.isNull(key))
            return defaultValue;
        return content.optDouble(key, defaultValue);
    }

    public static int optInt(JSONObject content, String key) {
        // A present value that is not a number yields org.json's default of 0, not -1.
        if (content.isNull(key))
            return -1;
        return content.optInt(key);
    }

    public static int optInt(JSONObject content, String key, int defaultValue) {
        if (content.isNull(key))
            return defaultValue;
        return content.optInt(key, defaultValue);
    }

    public static long optLong(JSONObject content, String key) {
        if (content.isNull(key))
            return -1;
        return content.optLong(key);
    }

    public static long optLong(JSONObject content, String key, long defaultValue) {
        if (content.isNull(key))
            return defaultValue;
        return content.optLong(key, defaultValue);
    }

    /**
     * @return an empty string when the value is missing or null
     */
    public static String optString(JSONObject content, String key) {
        if (content.isNull(key))
            return "";
        return content.optString(key, "");
    }

    public static String optString(JSONObject content, String key, String defaultValue) {
        if (content.isNull(key))
            return defaultValue;
        return content.optString(key, defaultValue);
    }

    public static String removeChar(final String s, final char c) {
        // The buffer starts at full length and kept characters are packed to its front, so
        // removeChar("a-b-c", '-') writes abc and leaves a two-character tail.
        final StringBuffer buffer = new StringBuffer(s.length());
        buffer.setLength(s.length());
        int current = 0;
        final char chars[] = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != c) {
                buffer.setCharAt(current++, chars[i]);
            }
        }
        // drop the unused tail left by the removed characters
        buffer.setLength(current);
        return buffer.toString();
    }

    public static String replaceCharAt(String s, int pos, char c) {
        // For a non-empty string, pos must lie between 0 and length-1 or setCharAt throws; an
        // empty string returns empty whatever pos is.
        if (s.length() != 0) {
            StringBuffer buf = new StringBuffer(s);
            buf.setCharAt(pos, c);
            return buf.toString();
        } else {
            return "";
        }
    }

    public static String stripAccents(String s) {
        // The first entry of calculateLength is the number of SMS parts the text needs; text that
        // fits in a single part is returned unchanged.
        int[] gsm7bit = SmsMessage.calculateLength(s, false);
        if (gsm7bit[0] == 1) {
            return s;
        }
        for (int i = 0; i < characters.length(); i++) {
            // Each pass rewrites every occurrence of one table character, so the work grows with
            // table size times text length.
            s = s.replaceAll(characters.substring(i, i + 1), gsm.substring(i, i + 1));
        }
        return s;
    }

    public static String unAccents(String s) {
        // NFD does not split these two characters into a base letter and a mark, so they are
        // mapped to D and d before normalizing.
        Map<Character, Character> accentsMap = new HashMap<>();
        accentsMap.put('\u0110', 'D');
        accentsMap.put('\u0111', 'd');
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s);
        for (int i = 0; i < s.length(); i++) {
            Character c = accentsMap.get(sb.charAt(i));
            if (c != null) {
                sb.setCharAt(i, c);
            }
        }
        // NFD splits an accented letter into its base letter plus a combining mark, and the regex
        // removes the mark, so é becomes e; any other non-ASCII character is removed entirely.
        return Normalizer.normalize(sb.toString(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }
}
