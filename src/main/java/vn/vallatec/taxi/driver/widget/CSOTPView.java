/*
 * Holds a four-character code in four square boxes, and the boxes' own text is the only state
 * kept. firstEmpty finds the first box without text, and three things rest on it: where
 * setValueOneStep writes, which borders updateBoxes darkens, and whether setBox reports
 * completion. Every write goes through setBox, which compares fullness before and after so the
 * listener fires once per change from not full to full. The setTextZero to setTextThree methods
 * write a fixed box, so gaps can exist, and getValues then joins only the filled boxes.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.vallatec.taxi.driver.R;

/**
 * Four OTP boxes filled one character at a time (from {@link CSKeyBoardNumberView}) or all at
 * once (from an SMS). The {@link OnFillCompleteListener} fires when a change fills the last empty
 * box.
 */
public class CSOTPView extends LinearLayout {

    public interface OnFillCompleteListener {
        void onFillComplete(String otp);
    }

    private static final int LENGTH = 4;

    private final TextView[] boxes = new TextView[LENGTH];
    private OnFillCompleteListener onFillCompleteListener;

    public CSOTPView(Context context) {
        super(context);
        init(context);
    }

    public CSOTPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CSOTPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each box is a fixed 48dp square with 6dp margins, converted to pixels by dp.
        int size = dp(48);
        int margin = dp(6);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            box.setTypeface(Typeface.DEFAULT_BOLD);
            box.setTextColor(ContextCompat.getColor(context, R.color.text_default));
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(box, lp);
            boxes[i] = box;
        }
        // Draws the first borders, so box 0 starts dark as the next to fill.
        updateBoxes();
    }

    public void setOnFillCompleteListener(OnFillCompleteListener onFillCompleteListener) {
        this.onFillCompleteListener = onFillCompleteListener;
    }

    /** Puts value in the first empty box; ignored when all are filled. */
    public void setValueOneStep(String value) {
        int index = firstEmpty();
        // firstEmpty returns -1 when all four boxes hold text, so the value is then ignored.
        if (index >= 0) setBox(index, value);
    }

    /** Empties the last filled box. */
    public void deleteBack() {
        for (int i = LENGTH - 1; i >= 0; i--) {
            // Searches from the end, so with gaps the last box that has text is cleared, even if
            // it is not next to the first empty box.
            if (boxes[i].length() > 0) {
                boxes[i].setText("");
                break;
            }
        }
        updateBoxes();
    }

    public void clearAll() {
        for (TextView box : boxes) {
            box.setText("");
        }
        // Neither deleteBack nor clearAll reports to the fill listener, since that only fires on
        // filling.
        updateBoxes();
    }

    /** The filled boxes' characters in order. */
    public String getValues() {
        StringBuilder sb = new StringBuilder();
        for (TextView box : boxes) {
            // Empty boxes add nothing, so boxes holding 1, empty, 3 and 4 yield "134".
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public void setTextZero(String value) {
        setBox(0, value);
    }

    public void setTextOne(String value) {
        setBox(1, value);
    }

    public void setTextTwo(String value) {
        setBox(2, value);
    }

    public void setTextThree(String value) {
        setBox(3, value);
    }

    private void setBox(int index, String value) {
        // Fullness is taken before the write, so overwriting a box while all four are filled does
        // not fire the listener again.
        boolean wasFull = firstEmpty() < 0;
        boxes[index].setText(value);
        updateBoxes();
        // For example, with 1, 2 and 3 set, writing 4 into box 3 makes firstEmpty -1 and reports
        // "1234"; writing an empty string leaves the code unfilled.
        if (!wasFull && firstEmpty() < 0 && onFillCompleteListener != null) {
            onFillCompleteListener.onFillComplete(getValues());
        }
    }

    private int firstEmpty() {
        for (int i = 0; i < LENGTH; i++) {
            // Any text counts as filled, including a space.
            if (boxes[i].length() == 0) return i;
        }
        return -1;
    }

    /** Filled boxes and the next one to fill get a dark border, the rest a grey one. */
    private void updateBoxes() {
        // With boxes 1, 2, empty, empty, next is 2, so boxes 0 to 2 get dark borders and box 3
        // grey; when all are full, next is -1 and all four are dark.
        int next = firstEmpty();
        int dark = ContextCompat.getColor(getContext(), R.color.text_default);
        int light = ContextCompat.getColor(getContext(), R.color.gray);
        for (int i = 0; i < LENGTH; i++) {
            // Each box gets its own new drawable, because the stroke color differs from box to
            // box.
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(8));
            border.setStroke(dp(1), boxes[i].length() > 0 || i == next ? dark : light);
            boxes[i].setBackground(border);
        }
    }

    private int dp(int value) {
        // The pixel size is truncated to an int; dp(6) at density 1.5 is 9.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
