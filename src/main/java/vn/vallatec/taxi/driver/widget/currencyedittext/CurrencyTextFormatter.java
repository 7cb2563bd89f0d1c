package vn.vallatec.taxi.driver.widget.currencyedittext;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Helper class that will format a string to look like currency in the Vietnamese locale,
 * appending the thousands suffix and the dong sign.
 */
public final class CurrencyTextFormatter {

    private CurrencyTextFormatter() {
    }

    /**
     * Treats the last decimalDigits digits of val as the fraction and appends a fixed thousands
     * suffix. With decimalDigits 0 and the vi_VN format, "1234" becomes "1.234.000  đ".
     */
    public static String formatCurrency(String val, Integer decimalDigits) {
        if(val.equals("-")) {
            return val;
        }
        DecimalFormat formatter;
        String formattedVal;
        // fall back to the US format if the vi_VN locale is not available
        try {
            formatter = (DecimalFormat) DecimalFormat.getNumberInstance(new Locale("vi", "VN"));
        } catch (Exception e) {
            formatter = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
        }
        // A minus sign anywhere marks the value negative; only the digits are kept after this.
        boolean isNeg = val.contains("-");
        // remove all non digits
        val = val.replaceAll("[^\\d]", "");
        if (val.equals("")) {
            throw new IllegalArgumentException("Invalid amount of digits found (either zero or too many) in argument val");
        }
        // left-pad the value with zeroes to a width of decimalDigits
        if (val.length() <= decimalDigits) {
            val = String.format("%" + decimalDigits + "s", val).replace(' ', '0');
        }
        // The point leaves decimalDigits digits after it, so "5" with 2 becomes "05" and then
        // ".05".
        val = new StringBuilder(val).insert(val.length() - decimalDigits, '.').toString();
        Double dval = Double.parseDouble(val) * (isNeg ? -1 : 1);
        formatter.setMinimumFractionDigits(decimalDigits);
        formattedVal = formatter.format(dval);
        return formattedVal.concat(".000  \u0111");
    }

}
