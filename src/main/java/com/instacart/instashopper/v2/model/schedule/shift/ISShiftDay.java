/*
 * Describes one schedule day: its date, its shifts, an optional unlock date, pickup options, a
 * vacation flag and a peak level. Both date setters route values through
 * ISDateUtil.extractDateTimeComponent before storing them, so a getter may not return the value
 * that was passed in.
 */
package com.instacart.instashopper.v2.model.schedule.shift;

import com.instacart.instashopper.v2.util.ISDateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISShiftDay implements Serializable {

  private Date mDate;
  private List<ISShift> mShifts = new ArrayList<>();
  private Date mUnlockDate;
  /**
   * Starts null, unlike mShifts, which starts as an empty list, so callers must check for null
   * before iterating it.
   */
  private List<ISShiftAvailabilityPickupDetails> mPickupAvailable;
  private boolean mIsOnVacation;
  private int mPeakLevel;

  public Date getDate() {
    return mDate;
  }

  public void setDate(Date date) {
    this.mDate = ISDateUtil.extractDateTimeComponent(date);
  }

  public Date getUnlockDate() {
    return mUnlockDate;
  }

  public void setUnlockDate(Date unlockDate) {
    // Null is stored as is and never reaches the util call, and a null unlock date is what makes
    // isLocked return false.
    if (unlockDate == null) {
      this.mUnlockDate = unlockDate;
    } else {
      this.mUnlockDate = ISDateUtil.extractDateTimeComponent(unlockDate);
    }
  }

  public List<ISShift> getShifts() {
    return mShifts;
  }

  public void setShifts(List<ISShift> shifts) {
    this.mShifts = shifts;
  }

  public List<ISShiftAvailabilityPickupDetails> getPickupAvailable() {
    return mPickupAvailable;
  }

  public void setPickupAvailable(List<ISShiftAvailabilityPickupDetails> pickupAvailable) {
    this.mPickupAvailable = pickupAvailable;
  }

  public boolean isOnVacation() {
    return mIsOnVacation;
  }

  public void setOnVacation(boolean onVacation) {
    this.mIsOnVacation = onVacation;
  }

  public boolean isLocked() {
    return mUnlockDate != null;
  }

  public int getPeakLevel() {
    return mPeakLevel;
  }

  public void setPeakLevel(int peakLevel) {
    this.mPeakLevel = peakLevel;
  }
}
