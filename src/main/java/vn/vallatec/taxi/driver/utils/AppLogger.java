/*
 * Thin static front for Timber logging: each method hands its message format, arguments and
 * optional throwable to the Timber call of the same level (debug, info, warn or error). The tag
 * overloads put "tag: " in front of the format string before passing it on, so the tag becomes
 * part of the logged text. Because the (tag, message, args) overload is the more specific varargs
 * match, a call with two strings, such as d("Login", "ok"), resolves to it and logs "Login: ok".
 */
package vn.vallatec.taxi.driver.utils;

import timber.log.Timber;

public class AppLogger {
    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(Throwable throwable, String message, Object... args) {
        Timber.d(throwable, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        Timber.d(tag + ": " + message, args);
    }

    public static void init() {
    }

    public static void e(String tag, String message, Object... args) {
        Timber.e(tag + ": " + message, args);
    }

    public static void i(String tag, String message, Object... args) {
        Timber.i(tag + ": " + message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void w(String tag, String message, Object... args) {
        Timber.w(tag + ": " + message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void w(Throwable throwable, String message, Object... args) {
        Timber.w(throwable, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void i(Throwable throwable, String message, Object... args) {
        Timber.i(throwable, message, args);
    }
}
