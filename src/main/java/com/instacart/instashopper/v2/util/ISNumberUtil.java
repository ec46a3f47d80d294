package com.instacart.instashopper.v2.util;

import java.math.BigDecimal;
import java.util.Random;

/**
 * IS Number Util class
 */
public class ISNumberUtil {

  /**
   * Round a given double value by a number of decimal places
   *
   * @param value          the value to round
   * @param decimalPlaces  the number of places to keep after the decimal
   * @return the rounded number
   */
  public static double round(double value, final int decimalPlaces) {
    BigDecimal bd = BigDecimal.valueOf(value);
    return bd.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * Both bounds are inclusive: (3, 5) returns 3, 4 or 5. If upper is below lower, nextInt throws
   * IllegalArgumentException.
   */
  public static int randomIntBetween(int lower, int upper) {
    return new Random().nextInt((upper - lower) + 1) + lower;
  }

  /**
   * @return a randomize positive long
   */
  public static long randomLong() {
    return Math.abs(new Random().nextLong());
  }
  
  /**
   * The cast truncates toward zero, so 2.75 → 0.75 and -2.75 → -0.75.
   */
  public static float getFraction(float number) {
    return number - ((int) number);
  }

  public static int getIntegral(float number) {
    return (int) number;
  }
}
