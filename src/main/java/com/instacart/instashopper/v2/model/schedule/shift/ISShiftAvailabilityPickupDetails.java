/*
 * Identifies one pickup option by zone id, warehouse location id and role type, as a plain
 * serializable bean with no checks, whose long ids read 0 when never set.
 */
package com.instacart.instashopper.v2.model.schedule.shift;

import java.io.Serializable;

public class ISShiftAvailabilityPickupDetails implements Serializable {

  private long mZoneId;
  private long mWarehouseLocationId;
  private String mRoleType;

  public long getZoneId() {
    return mZoneId;
  }

  public void setZoneId(long zoneId) {
    this.mZoneId = zoneId;
  }

  public long getWarehouseLocationId() {
    return mWarehouseLocationId;
  }

  public void setWarehouseLocationId(long warehouseLocationId) {
    this.mWarehouseLocationId = warehouseLocationId;
  }

  public String getRoleType() {
    return mRoleType;
  }

  public void setRoleType(String roleType) {
    this.mRoleType = roleType;
  }

}
