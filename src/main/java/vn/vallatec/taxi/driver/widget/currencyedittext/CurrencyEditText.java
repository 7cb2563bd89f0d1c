package vn.vallatec.taxi.driver.widget.currencyedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Money field in đồng. The user types thousands: "50" shows as "50.000  đ" (see
 * {@link CurrencyTextWatcher} and {@link CurrencyTextFormatter}). The raw value kept here is that
 * typed number of thousands; {@link #getRawValue()} and {@link #setValue(long)} speak đồng.
 */
public class CurrencyEditText extends AppCompatEditText {

    public interface OnCurrencyChangedListener {
        /** After every change; value in đồng. */
        void onCurrencyChanged(double value, View view);

        /** Once the text has stayed unchanged for a moment; value in đồng. */
        void onCurrencyChangedAfter3s(double value, View view);
    }

    private static final long UNIT = 1000L;

    private long rawValue;
    private final Integer decimalDigits = 0;
    private OnCurrencyChangedListener onCurrencyChanged;

    public CurrencyEditText(Context context) {
        super(context);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new CurrencyTextWatcher(this));
    }

    /** The amount in đồng. */
    public long getRawValue() {
        return rawValue * UNIT;
    }

    /** Number of thousands, as the watcher parses it from the text. */
    void setRawValue(long rawValue) {
        this.rawValue = rawValue;
    }

    /** Shows an amount in đồng (below 1000 clears the field). */
    public void setValue(long value) {
        long thousands = value / UNIT;
        if (thousands <= 0) {
            setText("");
        } else {
            setText(CurrencyTextFormatter.formatCurrency(String.valueOf(thousands), decimalDigits));
        }
    }

    public Integer getDecimalDigits() {
        return decimalDigits;
    }

    public OnCurrencyChangedListener getOnCurrencyChanged() {
        return onCurrencyChanged;
    }

    public void setOnCurrencyChanged(OnCurrencyChangedListener onCurrencyChanged) {
        this.onCurrencyChanged = onCurrencyChanged;
    }
}
