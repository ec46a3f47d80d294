/*
 * Top-level dashboard payload: the shopper, driver menu entries, ordered sections of cards, unread
 * count, shift metrics, the previous shift and two boolean prompt flags. Collections start empty
 * so a fresh instance can be read without null checks.
 */
package com.instacart.instashopper.v2.model.dashboard;

import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISDriverMenuEntry;
import com.instacart.instashopper.v2.model.schedule.shift.ISShift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "NullableProblems"})
public class ISDashboardPresentation implements Serializable {
    private ISDriver mShopper;
    // Starts as an empty list so getDriverMenu is non-null on a fresh instance. setDriverMenu
    // stores the list it is given, including null.
    private List<ISDriverMenuEntry> mDriverMenu = new ArrayList<>();
    // Starts as a zero-length array so iterating sections works before any are set. setSections
    // can still replace it with null.
    private ISDashboardSection[] mSections = new ISDashboardSection[0];
    private int mUnreadCount;
    private ISShiftMetrics mShiftMetrics;
    private ISShift mPreviousShift;
    // Both flags default to false when never set.
    private boolean mNeedsScheduleFeedback;
    private boolean mShowSchedulingTierEducation;

    public ISDriver getShopper() {
        return mShopper;
    }

    public void setShopper(ISDriver shopper) {
        this.mShopper = shopper;
    }

    public List<ISDriverMenuEntry> getDriverMenu() {
        return mDriverMenu;
    }

    public void setDriverMenu(List<ISDriverMenuEntry> driverMenu) {
        this.mDriverMenu = driverMenu;
    }

    public ISDashboardSection[] getSections() {
        return mSections;
    }

    public void setSections(ISDashboardSection[] sections) {
        this.mSections = sections;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.mUnreadCount = unreadCount;
    }

    public ISShiftMetrics getShiftMetrics() {
        return mShiftMetrics;
    }

    public void setShiftMetrics(ISShiftMetrics shiftMetrics) {
        this.mShiftMetrics = shiftMetrics;
    }

    public ISShift getPreviousShift() {
        return mPreviousShift;
    }

    public void setPreviousShift(ISShift previousShift) {
        this.mPreviousShift = previousShift;
    }

    public boolean isNeedsScheduleFeedback() {
        return mNeedsScheduleFeedback;
    }

    public void setNeedsScheduleFeedback(boolean needsScheduleFeedback) {
        this.mNeedsScheduleFeedback = needsScheduleFeedback;
    }

    public boolean shouldShowSchedulingTierEducation() {
        return mShowSchedulingTierEducation;
    }

    public void setShowSchedulingTierEducation(boolean showSchedulingTierEducation) {
        this.mShowSchedulingTierEducation = showSchedulingTierEducation;
    }
}
