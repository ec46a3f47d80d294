/*
 * Describes one work shift as bound from JSON: its times, type, zone, role and location, plus
 * server-supplied flags for what the shopper may do (cancel, pause, end, extend, take a break). A
 * few @JsonIgnore helpers derive state from the current clock: isUpcoming, isPast and
 * getNumCellButtons. The nested ShiftLabel enum maps a shift to a display string and color
 * resource, checking in order whether the shift is null, upcoming, auto-booted, and then what its
 * shift type is.
 */
package com.instacart.instashopper.v2.model.schedule.old.scheduled;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISRole;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.util.ISDateUtil;

import java.io.Serializable;
import java.util.Date;

@Deprecated
public class ISShiftOld implements Serializable {
    private boolean mCancelable;
    private Date mStartsAt;
    private Date mEndsAt;
    private String mDescription;
    private boolean mCheckedIn;
    private double mNumberOfHours;
    private Date mDate;
    private Date mAutoBootedAt;
    private boolean mOnBreak;
    private Date mCanceledAt;
    private Date mOriginalEndsAt;
    /**
     * Time zones are kept as separate strings next to the Date fields; no code here applies them
     * to the dates.
     */
    private String mStartsAtTimeZone;
    private String mEndsAtTimeZone;

    private boolean mCanPause;
    private boolean mCanEnd;
    private boolean mCanEndWithoutPenalty;
    private long mId;
    private ISRole mRole;
    /**
     * Read by ShiftLabel.fromShift, which matches it exactly against the enum constant names.
     */
    private String mShiftType;
    private ISZone mZone;
    private boolean mCurrent;
    private boolean mCanExtend;
    private boolean mCanTakeBreak;
    private boolean mAvailableBreakPaid;
    private boolean mInBreakWindow;
    /**
     * An int count of minutes; the break-related flags above it are stored as received and are not
     * checked against this value here.
     */
    private int mAvailableBreakLengthMinutes;
    private Date mBreakWindowMaxStart;
    private boolean mIsOver;
    private ISWarehouseLocation mWarehouseLocation;
    private String mWarehouses;

    public ISShiftOld() {
    }

    public boolean isOnBreak() {
        return mOnBreak;
    }

    public void setOnBreak(boolean onBreak) {
        mOnBreak = onBreak;
    }

    public boolean isAvailableBreakPaid() {
        return mAvailableBreakPaid;
    }

    public void setAvailableBreakPaid(boolean availableBreakPaid) {
        mAvailableBreakPaid = availableBreakPaid;
    }

    public boolean isInBreakWindow() {
        return mInBreakWindow;
    }

    public void setInBreakWindow(boolean inBreakWindow) {
        mInBreakWindow = inBreakWindow;
    }

    public int getAvailableBreakLengthMinutes() {
        return mAvailableBreakLengthMinutes;
    }

    public void setAvailableBreakLengthMinutes(int availableBreakLengthMinutes) {
        mAvailableBreakLengthMinutes = availableBreakLengthMinutes;
    }

    public Date getBreakWindowMaxStart() {
        return mBreakWindowMaxStart;
    }

    public void setBreakWindowMaxStart(Date breakWindowMaxStart) {
        mBreakWindowMaxStart = breakWindowMaxStart;
    }

    public Date getAutoBootedAt() {
        return mAutoBootedAt;
    }

    public void setAutoBootedAt(Date autoBootedAt) {
        mAutoBootedAt = autoBootedAt;
    }

    public Date getCanceledAt() {
        return mCanceledAt;
    }

    public void setCanceledAt(Date canceledAt) {
        mCanceledAt = canceledAt;
    }

    public Date getOriginalEndsAt() {
        return mOriginalEndsAt;
    }

    public void setOriginalEndsAt(Date originalEndsAt) {
        mOriginalEndsAt = originalEndsAt;
    }

    public boolean isCanPause() {
        return mCanPause;
    }

    public void setCanPause(boolean canPause) {
        mCanPause = canPause;
    }

    public boolean isCanEnd() {
        return mCanEnd;
    }

    public void setCanEnd(boolean canEnd) {
        mCanEnd = canEnd;
    }

    public boolean isCanEndWithoutPenalty() {
        return mCanEndWithoutPenalty;
    }

    public void setCanEndWithoutPenalty(boolean canEndWithoutPenalty) {
        mCanEndWithoutPenalty = canEndWithoutPenalty;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public Date getStartsAt() {
        return mStartsAt;
    }

    public void setStartsAt(Date startsAt) {
        mStartsAt = startsAt;
    }

    public Date getEndsAt() {
        return mEndsAt;
    }

    public void setEndsAt(Date endsAt) {
        mEndsAt = endsAt;
    }

    public String getShiftType() {
        return mShiftType;
    }

    public void setShiftType(String shiftType) {
        mShiftType = shiftType;
    }

    public double getNumberOfHours() {
        return mNumberOfHours;
    }

    public void setNumberOfHours(double numberOfHours) {
        mNumberOfHours = numberOfHours;
    }

    public ISZone getZone() {
        return mZone;
    }

    public void setZone(ISZone zone) {
        mZone = zone;
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public boolean isCheckedIn() {
        return mCheckedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        mCheckedIn = checkedIn;
    }

    public boolean isCanExtend() {
        return mCanExtend;
    }

    public void setCanExtend(boolean canExtend) {
        mCanExtend = canExtend;
    }

    public ISRole getRole() {
        return mRole;
    }

    public void setRole(ISRole role) {
        mRole = role;
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * As in ISShiftDayOld, the stored date is the result of ISDateUtil.convertDate, not the raw
     * argument.
     */
    public void setDate(Date date) {
        mDate = ISDateUtil.convertDate(date);
    }

    public boolean isCurrent() {
        return mCurrent;
    }

    public void setCurrent(boolean current) {
        mCurrent = current;
    }

    public boolean isCanTakeBreak() {
        return mCanTakeBreak;
    }

    public void setCanTakeBreak(boolean canTakeBreak) {
        mCanTakeBreak = canTakeBreak;
    }

    /**
     * Compares against the clock at call time, so the result can change between calls; a null
     * start counts as not upcoming.
     */
    @JsonIgnore
    public boolean isUpcoming() {
        return this.mStartsAt != null && this.mStartsAt.after(new Date());
    }

    public boolean isOver() {
        return mIsOver;
    }

    public void setIsOver(boolean isOver) {
        mIsOver = isOver;
    }

    @JsonProperty("warehouseLocation")
    public ISWarehouseLocation getWarehouseLocation() {
        return mWarehouseLocation;
    }

    @JsonProperty("warehouseLocation")
    public void setWarehouseLocation(ISWarehouseLocation warehouseLocation) {
        mWarehouseLocation = warehouseLocation;
    }

    /**
     * Requires mEndsAt to be set, because Date.after(null) throws NullPointerException.
     */
    @JsonIgnore
    public boolean isPast() {
        return new Date().after(mEndsAt);
    }

    /**
     * Checks run in order: an auto-booted shift gives 1 without calling isPast; otherwise a
     * finished shift gives 0; anything else gives 2. So a shift that is both auto-booted and over
     * still yields 1.
     */
    @JsonIgnore
    public int getNumCellButtons() {
        return mAutoBootedAt != null ? 1 : isPast() ? 0 : 2;
    }

    public String getWarehouses() {
        return mWarehouses;
    }

    public void setWarehouses(String warehouses) {
        mWarehouses = warehouses;
    }

    public String getStartsAtTimeZone() {
        return mStartsAtTimeZone;
    }

    public void setStartsAtTimeZone(String startsAtTimeZone) {
        mStartsAtTimeZone = startsAtTimeZone;
    }

    public String getEndsAtTimeZone() {
        return mEndsAtTimeZone;
    }

    public void setEndsAtTimeZone(String endsAtTimeZone) {
        mEndsAtTimeZone = endsAtTimeZone;
    }

    /**
     * Pairs each label with a string resource and a color resource. Constant names are lower case
     * so that valueOf can match raw shift-type strings directly.
     */
    public enum ShiftLabel {
        normal(R.string.text_shiftlabel_fullservice, R.color.is_carrot_green),
        picking_only(R.string.text_shiftlabel_instore, R.color.is_carrot_green),
        delivery_only(R.string.text_shiftlabel_delivery, R.color.is_carrot_green),
        cbt(R.string.text_shiftlabel_cbt, R.color.is_carrot_green),
        off_shift(R.string.text_shiftlabel_offshift, R.color.il__gray45),
        kicked(R.string.text_shiftlabel_kicked, R.color.red),
        on_break(R.string.text_shiftlabel_onbreak, R.color.is_carrot_green),
        vacation(R.string.text_shiftlabel_vacation, R.color.material_deep_teal_500);

        @StringRes
        public final int labelResId;
        @ColorRes
        public final int colorResId;

        ShiftLabel(@StringRes int id, @ColorRes int colorResId) {
            labelResId = id;
            this.colorResId = colorResId;
        }

        /**
         * Defaults isCheckingUpcoming to true, so a future shift is labeled off_shift.
         */
        public static ShiftLabel fromShift(ISShiftOld shift) {
            return fromShift(shift, true);
        }

        /**
         * The order of checks matters: null and upcoming shifts (the latter only when checking)
         * become off_shift before auto-booting is considered, and kicked wins over the shift type.
         * valueOf is case-sensitive, so "delivery_only" gives delivery_only while "DELIVERY_ONLY"
         * or an unknown type gives normal. A null type makes valueOf throw, which the catch also
         * turns into normal.
         */
        public static ShiftLabel fromShift(ISShiftOld shift, boolean isCheckingUpcoming) {
            if (shift == null) {
                return off_shift;
            }
            if (isCheckingUpcoming && shift.isUpcoming()) {
                return off_shift;
            }
            if (shift.getAutoBootedAt() != null) {
                return kicked;
            }
            try {
                return ShiftLabel.valueOf(shift.getShiftType());
            } catch (Exception e) {
                return normal;
            }
        }
    }
}
