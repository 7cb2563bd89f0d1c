/*
 * Builds a four-row numeric keypad in code when constructed and forwards each key press to one
 * optional listener. init lays out digits 1 to 9 through addRow and addDigit, then a last row of
 * clear, 0 and backspace, all styled by addKey. Each click lambda reads the listener field when it
 * runs, so a listener set after construction still receives presses, and presses made while none
 * is set are dropped.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.vallatec.taxi.driver.R;

/**
 * On-screen numeric keypad: rows 1 2 3 / 4 5 6 / 7 8 9 / clear 0 backspace. Keys are reported
 * to the {@link OnKeyClickListener}; a long press on backspace clears too.
 */
public class CSKeyBoardNumberView extends LinearLayout {

    public interface OnKeyClickListener {
        void onKeyClick(View view, int key);

        void onBackSpaceClick(View view);

        void onClearClick(View view);
    }

    private static final String LABEL_CLEAR = "C";
    private static final String LABEL_BACKSPACE = "\u232B";

    private OnKeyClickListener onKeyClickListener;

    public CSKeyBoardNumberView(Context context) {
        super(context);
        init(context);
    }

    public CSKeyBoardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CSKeyBoardNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Digits come from row * 3 + col: row 0 gives 1, 2, 3, and row 2 gives 7, 8, 9.
        for (int row = 0; row < 3; row++) {
            LinearLayout line = addRow(context);
            for (int col = 1; col <= 3; col++) {
                addDigit(context, line, row * 3 + col);
            }
        }
        LinearLayout last = addRow(context);
        TextView clear = addKey(context, last, LABEL_CLEAR);
        // A null check guards each key, because the keypad may be pressed before
        // setOnKeyClickListener is called.
        clear.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onClearClick(v);
        });
        addDigit(context, last, 0);
        TextView backSpace = addKey(context, last, LABEL_BACKSPACE);
        backSpace.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onBackSpaceClick(v);
        });
        // Returning true consumes the long press, so a single backspace click does not also fire
        // when the finger lifts.
        backSpace.setOnLongClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onClearClick(v);
            return true;
        });
    }

    private LinearLayout addRow(Context context) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        // Rows share the height when it is fixed and take their natural height otherwise.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return line;
    }

    private void addDigit(Context context, LinearLayout line, int digit) {
        TextView key = addKey(context, line, String.valueOf(digit));
        key.setOnClickListener(v -> {
            // The lambda captures this key's own digit, so each key reports its fixed value rather
            // than reading its label.
            if (onKeyClickListener != null) onKeyClickListener.onKeyClick(v, digit);
        });
    }

    private TextView addKey(Context context, LinearLayout line, String label) {
        TextView key = new TextView(context);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        key.setTextColor(ContextCompat.getColor(context, R.color.text_default));
        // A minimum of 56dp is converted to pixels with the screen density; at density 2.0 that is
        // 112 pixels.
        key.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));
        TypedValue ripple = new TypedValue();
        // With resolveRefs true, the theme's selectable background gives a resource id; if the
        // theme lacks it, the key keeps no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            key.setBackgroundResource(ripple.resourceId);
        }
        key.setClickable(true);
        key.setFocusable(true);
        // Width 0 with weight 1 splits each row into three equal keys, and MATCH_PARENT makes each
        // key as tall as its row.
        line.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return key;
    }
}
