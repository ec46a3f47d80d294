/*
 * Models one claimable time slot with start, adjusted start and end instants, each paired with a
 * time zone string, plus claimed, already-scheduled, unavailable and cancelable flags. The claimed
 * state loaded through setClaimed is kept apart from local changes made through claim, so
 * comparing isClaimed with getClaimedInitialValue shows whether a slot was changed.
 */
package com.instacart.instashopper.v2.model.schedule.shift;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ISShiftDayAvailability implements Serializable {

  private Date mStartsAt;
  private String mStartsAtTimeZone;
  private Date mAdjustedStartsAt;
  private String mAdjustedStartsAtTimeZone;
  private Date mEndsAt;
  private String mEndsAtTimeZone;
  private boolean mClaimed;
  private boolean mAlreadyScheduled;
  private boolean mUnavailable;
  private boolean mCancelable;

  // Claimed state as last set by setClaimed; claim() leaves it unchanged
  private boolean mClaimedInitialValue;

  public Date getStartsAt() {
    return mStartsAt;
  }

  public void setStartsAt(Date startsAt) {
    this.mStartsAt = startsAt;
  }

  public String getStartsAtTimeZone() {
    return mStartsAtTimeZone;
  }

  public void setStartsAtTimeZone(String startsAtTimeZone) {
    mStartsAtTimeZone = startsAtTimeZone;
  }

  public Date getAdjustedStartsAt() {
    return mAdjustedStartsAt;
  }

  public void setAdjustedStartsAt(Date adjustedStartsAt) {
    this.mAdjustedStartsAt = adjustedStartsAt;
  }

  public String getAdjustedStartsAtTimeZone() {
    return mAdjustedStartsAtTimeZone;
  }

  public void setAdjustedStartsAtTimeZone(String adjustedStartsAtTimeZone) {
    this.mAdjustedStartsAtTimeZone = adjustedStartsAtTimeZone;
  }

  public Date getEndsAt() {
    return mEndsAt;
  }

  public void setEndsAt(Date endsAt) {
    this.mEndsAt = endsAt;
  }

  public String getEndsAtTimeZone() {
    return mEndsAtTimeZone;
  }

  public void setEndsAtTimeZone(String endsAtTimeZone) {
    this.mEndsAtTimeZone = endsAtTimeZone;
  }

  public boolean isClaimed() {
    return mClaimed;
  }

  /**
   * Sets both the current and the initial value, so calling it after claim() discards that local
   * change.
   */
  public void setClaimed(boolean claimed) {
    this.mClaimed = claimed;
    mClaimedInitialValue = mClaimed;
  }

  public boolean isAlreadyScheduled() {
    return mAlreadyScheduled;
  }

  public void setAlreadyScheduled(boolean alreadyScheduled) {
    mAlreadyScheduled = alreadyScheduled;
  }

  public boolean isUnavailable() {
    return mUnavailable;
  }

  public void setUnavailable(boolean unavailable) {
    this.mUnavailable = unavailable;
  }

  public boolean isCancelable() {
    return mCancelable;
  }

  public void setCancelable(boolean cancelable) {
    this.mCancelable = cancelable;
  }

  /**
   * A new SimpleDateFormat is built on each call, since that class is not thread-safe. It formats
   * in the JVM default time zone rather than mStartsAtTimeZone, and its Z field writes an offset
   * such as -0700. A null start makes the call throw.
   */
  @JsonIgnore
  public String getStartsAtString() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(mStartsAt);
  }

  @JsonIgnore
  public String getEndsAtString() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(mEndsAt);
  }

  /**
   * Changes only the current value; for example, setClaimed(false) followed by claim(true) gives
   * isClaimed true and getClaimedInitialValue false.
   */
  @JsonIgnore
  public void claim(boolean claimed) {
    this.mClaimed = claimed;
  }

  @JsonIgnore
  public boolean getClaimedInitialValue() {
    return mClaimedInitialValue;
  }

  /**
   * Claimed wins over unavailable, so a slot that is both maps to is_claimed, and only an
   * unclaimed, unavailable slot gets is_unavailable.
   */
  @JsonIgnore
  public int getStatusResId() {
    return isClaimed() ? R.string.is_claimed :
        isUnavailable() ? R.string.is_unavailable :
            R.string.is_unclaimed;
  }

  /**
   * Returns 6 when hasReliabilityV3Enabled is true on the given feature api and 24 otherwise.
   */
  public static int getLateCancelThresholdHours(ISFeatureApi featureApi) {
    return featureApi.hasReliabilityV3Enabled() ? 6 : 24;
  }
}
