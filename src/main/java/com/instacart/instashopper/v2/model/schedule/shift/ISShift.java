/*
 * Plain serializable bean for one shift: its start and end instants, each paired with a separate
 * time zone string, its id and type, its zone, role and location, and flags about breaks, ending
 * and sick time. Every field is private and reached through a getter and setter pair. Nothing
 * checks the values or ties fields together, so an end before the start is stored as given.
 */
package com.instacart.instashopper.v2.model.schedule.shift;

import com.instacart.instashopper.v2.model.ISRole;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.ISZone;

import java.io.Serializable;
import java.util.Date;

public class ISShift implements Serializable {

  /**
   * A Date holds only an instant, so the zone for showing the start is kept separately in
   * mStartsAtTimeZone, and updating one without the other leaves them out of step.
   */
  private Date mStartsAt;
  private String mStartsAtTimeZone;

  private Date mEndsAt;
  private String mEndsAtTimeZone;

  private long mId;
  private String mShiftType;

  /**
   * Java serialization of a shift also writes these three objects, so their types must be
   * serializable for the write to succeed.
   */
  private ISZone mZone;
  private ISRole mRole;
  private ISWarehouseLocation mWarehouseLocation;

  private boolean mCanTakeBreak;
  private boolean mAvailableBreakPaid;
  /**
   * Break length in minutes; as a primitive it reads 0 when never set, which cannot be told apart
   * from a real zero-minute break.
   */
  private int mAvailableBreakLengthMinutes;
  private boolean mCanEnd;
  private boolean mCanEndWithoutPenalty;
  private boolean mCanUseSickTime;

  public long getId() {
    return mId;
  }

  public void setId(long id) {
    this.mId = id;
  }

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
    this.mStartsAtTimeZone = startsAtTimeZone;
  }

  public String getShiftType() {
    return mShiftType;
  }

  public void setShiftType(String shiftType) {
    this.mShiftType = shiftType;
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

  public ISZone getZone() {
    return mZone;
  }

  public void setZone(ISZone zone) {
    this.mZone = zone;
  }

  public ISRole getRole() {
    return mRole;
  }

  public void setRole(ISRole role) {
    this.mRole = role;
  }

  public ISWarehouseLocation getWarehouseLocation() {
    return mWarehouseLocation;
  }

  public void setWarehouseLocation(ISWarehouseLocation warehouseLocation) {
    this.mWarehouseLocation = warehouseLocation;
  }

  /**
   * The boolean getters mix get and is prefixes, and bean-based mappers such as Jackson derive
   * property names from method names, so renaming one can change its property name.
   */
  public boolean getCanTakeBreak() {
    return mCanTakeBreak;
  }

  public void setCanTakeBreak(boolean canTakeBreak) {
    this.mCanTakeBreak = canTakeBreak;
  }

  public boolean isAvailableBreakPaid() {
    return mAvailableBreakPaid;
  }

  public void setAvailableBreakPaid(boolean availableBreakPaid) {
    this.mAvailableBreakPaid = availableBreakPaid;
  }

  public int getAvailableBreakLengthMinutes() {
    return mAvailableBreakLengthMinutes;
  }

  public void setAvailableBreakLengthMinutes(int availableBreakLengthMinutes) {
    this.mAvailableBreakLengthMinutes = availableBreakLengthMinutes;
  }

  public boolean getCanEnd() {
    return mCanEnd;
  }

  public void setCanEnd(boolean canEnd) {
    this.mCanEnd = canEnd;
  }

  public boolean getCanEndWithoutPenalty() {
    return mCanEndWithoutPenalty;
  }

  public void setCanEndWithoutPenalty(boolean canEndWithoutPenalty) {
    this.mCanEndWithoutPenalty = canEndWithoutPenalty;
  }

  public boolean getCanUseSickTime() {
    return mCanUseSickTime;
  }

  public void setCanUseSickTime(boolean canUseSickTime) {
    this.mCanUseSickTime = canUseSickTime;
  }
}
