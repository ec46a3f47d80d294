/*
 * Serializable data holder for a ratings summary: the five-star recognitions, a count of ratings
 * per star level, the total of rated orders, the current and previous average star ratings, and
 * the current and previous date ranges as strings. It has only getters and setters that read and
 * write the fields directly, with no checks or derived values.
 */
package com.instacart.instashopper.v2.model.recognitions;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ISRatingsPayload implements Serializable {
    private List<ISRecognition> mFiveStars;
    /**
     * Keyed by star level with a count per level, the same shape ISRatingsLayout.setRatings reads,
     * where keys 1 to 5 drive the bars and all values are summed.
     */
    private Map<Integer, Integer> mRatingCount;
    /**
     * Stored separately from the per-level counts; nothing here keeps it equal to their sum.
     */
    private int mTotalRatedOrders;
    private double mAverageStarRating;
    /**
     * Average for the previous period, which pairs with the previous-week date fields below.
     */
    private double mAveragePrevStarRating;
    /**
     * Dates are kept as strings in whatever form they were set; nothing here parses or checks
     * them.
     */
    private String mStartDate;
    private String mEndDate;
    private String mPrevWeekStartDate;
    private String mPrevWeekEndDate;

    public List<ISRecognition> getFiveStars() {
        return mFiveStars;
    }

    public void setFiveStars(List<ISRecognition> fiveStars) {
        mFiveStars = fiveStars;
    }

    public Map<Integer, Integer> getRatingCount() {
        return mRatingCount;
    }

    public void setRatingCount(Map<Integer, Integer> ratingCount) {
        mRatingCount = ratingCount;
    }

    public double getAverageStarRating() {
        return mAverageStarRating;
    }

    public void setAverageStarRating(double averageStarRating) {
        mAverageStarRating = averageStarRating;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public int getTotalRatedOrders() {
        return mTotalRatedOrders;
    }

    public void setTotalRatedOrders(int totalRatedOrders) {
        mTotalRatedOrders = totalRatedOrders;
    }

    public double getAveragePrevStarRating() {
        return mAveragePrevStarRating;
    }

    public void setAveragePrevStarRating(double averagePrevStarRating) {
        mAveragePrevStarRating = averagePrevStarRating;
    }

    public String getPrevWeekStartDate() {
        return mPrevWeekStartDate;
    }

    public void setPrevWeekStartDate(String prevWeekStartDate) {
        mPrevWeekStartDate = prevWeekStartDate;
    }

    public String getPrevWeekEndDate() {
        return mPrevWeekEndDate;
    }

    public void setPrevWeekEndDate(String prevWeekEndDate) {
        mPrevWeekEndDate = prevWeekEndDate;
    }
}
