/*
 * Hides or shows the soft keyboard through the input method service.
 */
package vn.vallatec.taxi.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboard(View view, Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // A null view falls back to the focused view's window token. With nothing focused that
            // lookup throws, and the catch below swallows it.
            inputMethodManager.hideSoftInputFromWindow((null == view ? activity.getCurrentFocus().getWindowToken() : view.getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(View view,Context ctx) {
        // Focus is requested first so the keyboard attaches to this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
