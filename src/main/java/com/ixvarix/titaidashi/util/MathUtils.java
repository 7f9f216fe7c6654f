/*
 * Exact decimal subtraction on numeric strings.
 */
package com.ixvarix.titaidashi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    /**
     * a - b, 保留scale位小数
     */
    public static String getBigDecimalSubtract(String a, String b, int scale) {
        // With HALF_UP, "5" minus "2.5" at scale 0 gives "3". Non-numeric input throws
        // NumberFormatException.
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toString();
    }
}
