/*
 * Bundles everything shown for a shopper's performance into one serializable object. It holds the
 * summary ISShopperMetrics, lists of deliveries, shifts, batches and reliability incidents,
 * definition and tips text, and an average star rating. The setters store the given references as
 * they are, so a caller that keeps a list and changes it later also changes what this container
 * returns. Java serialization of the container works only if the list objects and their elements
 * can be serialized too.
 */
package com.instacart.instashopper.v2.model.performance;

import java.io.Serializable;
import java.util.List;

public class ISShopperMetricsContainer implements Serializable
{
  private ISShopperMetrics               mShopperMetrics;
  private List<ISOrderDeliveryWithMetrics> mOrderDeliveries;
  private List<ISShiftWithMetrics>         mShifts;
  private List<ISBatchWithMetrics>         mBatches;
  private String                         mDefinition;
  private String                         mTips;
  private List<ISReliabilityIncident>    mReliabilityIncidents;
  /**
   * A primitive, so it reads 0.0 when it was never set, while every other field reads null in that
   * case.
   */
  private double                         mAverageStarRating;

  public ISShopperMetrics getShopperMetrics()
  {
    return mShopperMetrics;
  }

  public void setShopperMetrics(ISShopperMetrics shopperMetrics)
  {
    mShopperMetrics = shopperMetrics;
  }

  public List<ISOrderDeliveryWithMetrics> getOrderDeliveries()
  {
    return mOrderDeliveries;
  }

  public void setOrderDeliveries(List<ISOrderDeliveryWithMetrics> orderDeliveries)
  {
    mOrderDeliveries = orderDeliveries;
  }

  public List<ISShiftWithMetrics> getShifts()
  {
    return mShifts;
  }

  public void setShifts(List<ISShiftWithMetrics> shifts)
  {
    mShifts = shifts;
  }

  public List<ISBatchWithMetrics> getBatches()
  {
    return mBatches;
  }

  public void setBatches(List<ISBatchWithMetrics> batches)
  {
    mBatches = batches;
  }

  public String getDefinition()
  {
    return mDefinition;
  }

  public void setDefinition(String definition)
  {
    mDefinition = definition;
  }

  public String getTips()
  {
    return mTips;
  }

  public void setTips(String tips)
  {
    mTips = tips;
  }

  public List<ISReliabilityIncident> getReliabilityIncidents()
  {
    return mReliabilityIncidents;
  }

  public void setReliabilityIncidents(List<ISReliabilityIncident> reliabilityIncidents)
  {
    mReliabilityIncidents = reliabilityIncidents;
  }

  public double getAverageStarRating()
  {
    return mAverageStarRating;
  }

  public void setAverageStarRating(double averageStarRating)
  {
    mAverageStarRating = averageStarRating;
  }
}
