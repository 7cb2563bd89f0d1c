package vn.vallatec.taxi.driver.widget.currencyedittext;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher implementation that is attached to the reference of CurrencyEditText
 * in order to format its text as its user types it.
 */
class CurrencyTextWatcher implements TextWatcher {

    // give control over when the formatting should cease
    private boolean ignoreIteration;
    private CurrencyEditText editText;
    // holds the last formatted text that was set on the field
    private String lastGoodInput;
    private static final int TIME_DELAY_TEXT_CHANGE = 800;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs only once no change has been posted for TIME_DELAY_TEXT_CHANGE ms, because each change
     * removes the pending run first.
     */
    private Runnable runnable = () -> {
        if(editText.getOnCurrencyChanged() != null) {
            editText.getOnCurrencyChanged().onCurrencyChangedAfter3s(editText.getRawValue(), editText);
        }
    };

    public CurrencyTextWatcher(CurrencyEditText editText) {
        this.editText = editText;
        lastGoodInput = "";
        ignoreIteration = false;
    }

    private int indexOfLastDigit(String val) {
        int j = 0;
        for (int i = 0; i < val.length(); i++) {
            if (Character.isDigit(val.charAt(i))) {
                j = i;
            }
        }
        return j;
    }

    // method must be implemented in order to use the TextWatcher interface
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // unused
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // unused
    }

    @Override
    public void afterTextChanged(Editable e) {
        // setText below calls back into this method synchronously; that nested call only resets
        // the flag, so each edit is formatted once.
        if (!ignoreIteration) {
            ignoreIteration = true;
            String val = e.toString();
            String formattedVal;
            long quantity = 0;
            if (val.length() < 1) {
                lastGoodInput = "";
                editText.setRawValue(0);
                editText.setText("");
                return;
            } else if (val.length() > 10) {
                val = val.substring(0, 10);
            }
            // exception thrown if the string is empty - this will recover the substring
            // on the next call
            try {
                // remove all non digit characters
                String raw_val = val.replaceAll("[^0-9]", "");
                quantity = Long.parseLong(raw_val);
                // The displayed text ends in the "000" suffix, so "5.000  đ" parses to 5000 and is
                // brought back to 5. A value under 1000 is a freshly typed first digit.
                if(quantity >= 1000L) {
                    quantity = quantity / 1000L;
                    // drop the trailing three digits of the thousands suffix
                    raw_val = raw_val.substring(0, raw_val.length() - 3);
                } else if(lastGoodInput != null && lastGoodInput.length() > e.length()) {
                    quantity = 0L;
                    raw_val = "";
                }
                if(!raw_val.equals("") && !raw_val.equals("-")) {
                    editText.setRawValue(quantity);
                }
                formattedVal = CurrencyTextFormatter.formatCurrency(raw_val, editText.getDecimalDigits());
            } catch (Exception ex) {
                // rebuild the string until the number returns back to a valid amount
                if(quantity < 1000L) {
                    // An empty raw value makes the formatter throw, which lands here and clears
                    // the field.
                    lastGoodInput = "";
                    editText.setRawValue(0);
                    editText.setText("");
                    if(editText.getOnCurrencyChanged() != null) {
                        editText.getOnCurrencyChanged().onCurrencyChanged(editText.getRawValue(), editText);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, TIME_DELAY_TEXT_CHANGE);
                    }
                    return;
                } else {
                    // Parsing or formatting failed on a value of at least 1000, so the previous
                    // formatted text is put back.
                    formattedVal = lastGoodInput;
                }
            }

            // update the EditText field with the formatted value
            editText.setText(formattedVal);
            lastGoodInput = formattedVal;
            // place the cursor three positions before the last digit, ahead of the thousands suffix
            int setPosition =
                    indexOfLastDigit(editText.getText().toString()) - 3;
            // For "5.000  đ" the last digit is at index 4, so the cursor goes to 1, right after
            // the 5.
            editText.setSelection(setPosition);
            if(editText.getOnCurrencyChanged() != null) {
                editText.getOnCurrencyChanged().onCurrencyChanged(editText.getRawValue(), editText);
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, TIME_DELAY_TEXT_CHANGE);
            }
        } else {
            ignoreIteration = false;
        }
    }

}
