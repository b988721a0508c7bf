package com.ixrelin.multiartplatform.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats money amounts from the server for display: always two decimals, rounded half up
 * ("12" gives "12.00", "3.456" gives "3.46"). An empty amount shows "0.00".
 */
public class MoneyDisposeUtils {

    /**
     * A value that is not a number is returned unchanged.
     */
    public static String disposeMoney(String money) {
        if (StringUtils.isBlank(money)) {
            return "0.00";
        }
        try {
            // BigDecimal works on the decimal text: "2.675" gives "2.68", whereas the same value
            // as a double would round to 2.67.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
