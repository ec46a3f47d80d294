package com.instacart.library.network;

/**
 * Common Exponential Back Off strategy.
 * <p/>
 *
 */
public class ILExponentialBackOffStrategy implements ILRequestBackOffStrategy {
  /**
   * Base raised to the retry number.
   */
  private final int mExp;
  /**
   * Multiplier applied to the power, in milliseconds.
   */
  private final int mStepMillis;

  /**
   * @param exp the degree to raise to
   * @param stepMillis "coefficient" that raised to degree passed by constructor. Calculated (in millis) as mStepMillis*Math.pow(exp, currentRetry);
   */
  public ILExponentialBackOffStrategy(int exp, int stepMillis) {
    mExp = exp;
    mStepMillis = stepMillis;
  }

  @Override
  public int getDelayTime(int currentRetry, int maxRetries) {
    // Example: exp 2 and step 100 give 100, 200, 400 and 800 ms for retries 0 to 3. The double
    // result is truncated to int.
    return (int) (Math.pow(mExp, currentRetry) * mStepMillis);
  }
}
