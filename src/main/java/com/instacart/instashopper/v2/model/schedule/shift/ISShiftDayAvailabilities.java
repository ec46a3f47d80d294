/*
 * Gathers what belongs to one day's availability: the day itself, the list of claimable time
 * slots, the given zone, location and role, the lists of roles, zones and locations alongside a
 * primary one of each, the current shift, rates, and estimate and hours figures. Lists start
 * empty, but their setters accept any list, including null, and the getters hand back the stored
 * list itself. hasCancelableClaimedAvailabilities reads each slot's claimed state as last set
 * through setClaimed rather than its local claim toggle.
 */
package com.instacart.instashopper.v2.model.schedule.shift;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.model.ISEstimate;
import com.instacart.instashopper.v2.model.ISRatesInfo;
import com.instacart.instashopper.v2.model.ISRole;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.util.ISDateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISShiftDayAvailabilities implements Serializable {

  private Date mDay;
  /**
   * If this is set to null, hasCancelableClaimedAvailabilities throws as soon as it starts to
   * loop.
   */
  private List<ISShiftDayAvailability> mShiftAvailability = new ArrayList<>();
  /**
   * The given ids are primitive longs, so an id that was never set reads 0.
   */
  private long mGivenWarehouseLocationId;
  private long mGivenZoneId;
  private String mGivenRoleType;
  private List<ISRole> mRoles = new ArrayList<>();
  private List<ISZone> mZones = new ArrayList<>();
  private List<ISWarehouseLocation> mWarehouseLocations = new ArrayList<>();
  private ISRole mPrimaryRole;
  private ISZone mPrimaryZone;
  private ISWarehouseLocation mPrimaryWarehouseLocation;
  private ISShift mCurrentShift;
  private ISRatesInfo mRatesInfo;
  private ISEstimate mHourlyEstimate;
  private ISEstimate mOtherDaysZonesEstimate;
  private double mOtherDaysZonesTotalHours;
  private double mTotalHoursThreshold;

  public Date getDay() {
    return mDay;
  }

  /**
   * Routed through ISDateUtil.extractDateTimeComponent, so getDay may differ from the argument;
   * unlike ISShiftDay.setUnlockDate, there is no null guard before the call.
   */
  public void setDay(Date day) {
    this.mDay = ISDateUtil.extractDateTimeComponent(day);
  }

  public List<ISShiftDayAvailability> getShiftAvailability() {
    return mShiftAvailability;
  }

  public void setShiftAvailability(List<ISShiftDayAvailability> shiftAvailability) {
    this.mShiftAvailability = shiftAvailability;
  }

  public long getGivenWarehouseLocationId() {
    return mGivenWarehouseLocationId;
  }

  public void setGivenWarehouseLocationId(long givenWarehouseLocationId) {
    this.mGivenWarehouseLocationId = givenWarehouseLocationId;
  }

  public long getGivenZoneId() {
    return mGivenZoneId;
  }

  public void setGivenZoneId(long givenZoneId) {
    this.mGivenZoneId = givenZoneId;
  }

  public String getGivenRoleType() {
    return mGivenRoleType;
  }

  public void setGivenRoleType(String givenRoleType) {
    this.mGivenRoleType = givenRoleType;
  }

  public List<ISRole> getRoles() {
    return mRoles;
  }

  public void setRoles(List<ISRole> roles) {
    this.mRoles = roles;
  }

  public List<ISZone> getZones() {
    return mZones;
  }

  public void setZones(List<ISZone> zones) {
    this.mZones = zones;
  }

  public List<ISWarehouseLocation> getWarehouseLocations() {
    return mWarehouseLocations;
  }

  public void setWarehouseLocations(List<ISWarehouseLocation> warehouseLocations) {
    this.mWarehouseLocations = warehouseLocations;
  }

  public ISRole getPrimaryRole() {
    return mPrimaryRole;
  }

  public void setPrimaryRole(ISRole primaryRole) {
    this.mPrimaryRole = primaryRole;
  }

  public ISZone getPrimaryZone() {
    return mPrimaryZone;
  }

  public void setPrimaryZone(ISZone primaryZone) {
    this.mPrimaryZone = primaryZone;
  }

  public ISWarehouseLocation getPrimaryWarehouseLocation() {
    return mPrimaryWarehouseLocation;
  }

  public void setPrimaryWarehouseLocation(ISWarehouseLocation primaryWarehouseLocation) {
    this.mPrimaryWarehouseLocation = primaryWarehouseLocation;
  }

  public ISShift getCurrentShift() {
    return mCurrentShift;
  }

  public void setCurrentShift(ISShift currentShift) {
    this.mCurrentShift = currentShift;
  }

  /**
   * Returns true at the first slot that was claimed through setClaimed and is cancelable, and an
   * empty list gives false. Because it uses getClaimedInitialValue, a slot claimed from data but
   * unclaimed locally through claim(false) still counts, while a slot claimed only locally through
   * claim(true) does not.
   */
  @JsonIgnore
  public boolean hasCancelableClaimedAvailabilities() {
    for (ISShiftDayAvailability shiftHour : mShiftAvailability) {
      if (shiftHour.getClaimedInitialValue() && shiftHour.isCancelable()) {
        return true;
      }
    }
    return false;
  }

  public ISRatesInfo getRatesInfo() {
    return mRatesInfo;
  }

  public void setRatesInfo(ISRatesInfo ratesInfo) {
    this.mRatesInfo = ratesInfo;
  }

  public ISEstimate getHourlyEstimate() {
    return mHourlyEstimate;
  }

  /**
   * The hourly estimate and the three values below have public getters but package-private
   * setters, so only code in this package can change them.
   */
  void setHourlyEstimate(ISEstimate hourlyEstimate) {
    this.mHourlyEstimate = hourlyEstimate;
  }

  public ISEstimate getOtherDaysZonesEstimate() {
    return mOtherDaysZonesEstimate;
  }

  void setOtherDaysZonesEstimate(ISEstimate otherDaysZonesEstimate) {
    mOtherDaysZonesEstimate = otherDaysZonesEstimate;
  }

  public double getOtherDaysZonesTotalHours() {
    return mOtherDaysZonesTotalHours;
  }

  /**
   * Hours here are doubles, whereas ISScheduledShifts keeps total hours and the threshold as
   * longs, so converting between them truncates fractions.
   */
  void setOtherDaysZonesTotalHours(double otherDaysZonesTotalHours) {
    mOtherDaysZonesTotalHours = otherDaysZonesTotalHours;
  }

  public double getTotalHoursThreshold() {
    return mTotalHoursThreshold;
  }

  void setTotalHoursThreshold(double totalHoursThreshold) {
    mTotalHoursThreshold = totalHoursThreshold;
  }
}
