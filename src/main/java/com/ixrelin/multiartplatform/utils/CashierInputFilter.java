package com.ixrelin.multiartplatform.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input filter for an EditText: digits and one decimal point, at most two decimals, no
 * leading zeros such as "00" or "05", and an amount not above MAX_VALUE. A leading "." becomes
 * "0.".
 */
public class CashierInputFilter implements InputFilter {

    public static final double MAX_VALUE = 999999999.99;
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // result is the text the field would hold after the edit, so every check judges the whole
        // value, not just the typed characters.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // a leading point reads as "0."
        if (".".equals(result) && dstart == 0) {
            return "0.";
        }
        if (!result.matches("\\d*\\.?\\d*")) {
            // Returning the replaced span rejects the edit, so the field keeps its old text.
            return dest.subSequence(dstart, dend);
        }
        int point = result.indexOf('.');
        // e.g. "12.345" has 3 digits after the point, over POINTER_LENGTH, so the edit is refused.
        if (point >= 0 && result.length() - point - 1 > POINTER_LENGTH) {
            return dest.subSequence(dstart, dend);
        }
        String integerPart = point >= 0 ? result.substring(0, point) : result;
        // "0.5" passes because its integer part is "0"; "05" does not.
        if (integerPart.length() > 1 && integerPart.startsWith("0")) {
            return dest.subSequence(dstart, dend);
        }
        if (!result.startsWith(".")) {
            try {
                if (Double.parseDouble(result) > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
            } catch (NumberFormatException e) {
                return dest.subSequence(dstart, dend);
            }
        }
        return null;
    }
}
