/*
 * Holds a schedule of shift days together with estimate totals. The estimate fields are bound to
 * snake_case JSON keys through Jackson annotations, while the day list is reached only through
 * getDays and setDays.
 */
package com.instacart.instashopper.v2.model.schedule.shift;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.model.ISEstimate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISScheduledShifts implements Serializable {

  /**
   * The constants are lowercase so that they match the JSON strings exactly under Jackson's
   * default name-based enum mapping.
   */
  public enum ScheduleEstimateStatus {
    not_applicable,
    valid,
    below_hours,
    too_slow,
    new_shopper
  }

  private List<ISShiftDay> mDays = new ArrayList<>();
  @JsonProperty("estimate")
  public ISEstimate mEstimate;
  @JsonProperty("estimate_status")
  public ISScheduledShifts.ScheduleEstimateStatus mEstimateStatus;
  @JsonProperty("total_hours")
  public long mTotalHours;
  @JsonProperty("total_hours_threshold")
  public long mTotalHoursThreshold;

  public List<ISShiftDay> getDays() {
    return mDays;
  }

  public void setDays(List<ISShiftDay> days) {
    this.mDays = days;
  }

}
