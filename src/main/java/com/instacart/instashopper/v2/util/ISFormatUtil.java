/*
 * Number helpers that cut a value to two decimal places, and that format a double with at most two
 * decimals.
 */
package com.instacart.instashopper.v2.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ISFormatUtil {
  private ISFormatUtil() {
  }

  public static double formatDouble(Number num) {
    // Moves the point two places right and drops the rest, truncating toward zero. So 3.14159
    // becomes 314 and then 3.14, and -2.567 becomes -2.56.
    int numAsInt = BigDecimal.valueOf(num.doubleValue()).movePointRight(2).intValue();
    return ((double) numAsInt) / 100;
  }

    public static String formatDoubleAsString(double value) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(value);
    }
}
