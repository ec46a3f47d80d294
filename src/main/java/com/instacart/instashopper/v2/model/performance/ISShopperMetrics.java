/*
 * Holds one shopper's performance figures as a serializable bean whose fields are read and written
 * through plain getters and setters. It also derives whether the shopper counts as new by
 * comparing the total batch count with a minimum threshold. Static helpers round a double to a
 * number of decimal places and turn it into a string for display. The minimum threshold starts at
 * 30 and this class defines no setter for it.
 */
package com.instacart.instashopper.v2.model.performance;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class ISShopperMetrics implements Serializable
{
  private long  mId;
  /**
   * Threshold for isNewShopper: with the default 30, a total of 29 batches gives true and 30 gives
   * false.
   */
  private int   mMinimumBatchCount = 30;
  private int   mTotalBatchCount;
  private int   mTotalDeliveriesCount;
  private int   mShoppingSpi;
  private int   mCheckoutSpi;
  private int   mTotalSpi;
  private int   mAccurateOrderPercentage;
  private int   mReliabilityIncidents;
  private int   mT30DeliveryCount;
  private int   mT30ReliabilityIncidents;
  private int   mT30ReliabilityIncidentsAllowed;

  public long getId()
  {
    return mId;
  }

  public void setId(long id)
  {
    mId = id;
  }

  public int getTotalBatchCount()
  {
    return mTotalBatchCount;
  }

  public void setTotalBatchCount(int totalBatchCount)
  {
    this.mTotalBatchCount = totalBatchCount;
  }

  public int getMinimumBatchCount()
  {
    return mMinimumBatchCount;
  }

  public int getReliabilityIncidents()
  {
    return mReliabilityIncidents;
  }

  /**
   * The value passed in is stored as the all-time reliability incident count, separate from the
   * trailing-window count in mT30ReliabilityIncidents.
   */
  public void setReliabilityIncidents(int cancellationsCount)
  {
    this.mReliabilityIncidents = cancellationsCount;
  }

  public int getCheckoutSpi()
  {
    return mCheckoutSpi;
  }

  public void setCheckoutSpi(int checkoutPerformanceIndex)
  {
    this.mCheckoutSpi = checkoutPerformanceIndex;
  }

  public int getTotalSpi()
  {
    return mTotalSpi;
  }

  public void setTotalSpi(int totalSpi)
  {
    mTotalSpi = totalSpi;
  }

  public int getShoppingSpi()
  {
    return mShoppingSpi;
  }

  public void setShoppingSpi(int shoppingPerformanceIndex)
  {
    this.mShoppingSpi = shoppingPerformanceIndex;
  }

  public int getAccurateOrderPercentage()
  {
    return mAccurateOrderPercentage;
  }

  public void setAccurateOrderPercentage(int accurateOrderPercentage)
  {
    this.mAccurateOrderPercentage = accurateOrderPercentage;
  }

  public int getT30DeliveryCount()
  {
    return mT30DeliveryCount;
  }

  public void setT30DeliveryCount(int t30DeliveryCount)
  {
    mT30DeliveryCount = t30DeliveryCount;
  }

  public int getTotalDeliveriesCount()
  {
    return mTotalDeliveriesCount;
  }

  public void setTotalDeliveriesCount(int totalDeliveriesCount)
  {
    mTotalDeliveriesCount = totalDeliveriesCount;
  }

  public int getT30ReliabilityIncidents()
  {
    return mT30ReliabilityIncidents;
  }

  public void setT30ReliabilityIncidents(int t30ReliabilityIncidents)
  {
    mT30ReliabilityIncidents = t30ReliabilityIncidents;
  }

  public int getT30ReliabilityIncidentsAllowed()
  {
    return mT30ReliabilityIncidentsAllowed;
  }

  public void setT30ReliabilityIncidentsAllowed(int t30ReliabilityIncidentsAllowed)
  {
    mT30ReliabilityIncidentsAllowed = t30ReliabilityIncidentsAllowed;
  }

  @JsonIgnore
  public boolean isNewShopper()
  {
    return mTotalBatchCount < mMinimumBatchCount;
  }

  /**
   * Rounds first and then uses String.valueOf, so trailing zeros are not padded: format(4.25, 1)
   * gives "4.3", but format(5.0, 2) gives "5.0", not "5.00".
   */
  public static String format(double statValue, int decimalPlaces)
  {
    return String.valueOf(round(statValue, decimalPlaces));
  }

  /**
   * Defaults to one decimal place, so format(3.14159) rounds to 3.1 and returns "3.1".
   */
  public static String format(double statValue)
  {
    return format(statValue, 1);
  }

  private static double round(double value, int decimalPlaces)
  {
    // For decimalPlaces 2 the multiplier is 100, and Math.round rounds half up: 1.235 becomes
    // about 123.5, then 124, then 1.24. A zero decimalPlaces gives a multiplier of 1, which rounds
    // to a whole number.
    long multiplier = (long) Math.pow(10, decimalPlaces);
    return (double) Math.round(value * multiplier) / multiplier;
  }

  public enum PerformanceMetricType
  {
    Accuracy,
    Speed,
    Reliability
  }
}
