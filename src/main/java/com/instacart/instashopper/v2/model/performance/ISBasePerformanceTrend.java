/*
 * Generic chart series made of axis labels, a title and a list of points. The type T of each
 * point's x value is fixed by subclasses: Integer in ISPerformanceTrend and Date in
 * ISReliabilityTrend.
 */
package com.instacart.instashopper.v2.model.performance;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ISBasePerformanceTrend<T> implements Serializable {
    private String mXAxis;
    private String mYAxis;
    private String mTitle;
    private List<Point<T>> mPoints;

    /**
     * The name is given explicitly because Jackson's default name for getXAxis lowercases the
     * leading capitals into xaxis, which would not become x_axis.
     */
    @JsonProperty("x_axis")
    public String getXAxis() {
        return mXAxis;
    }

    @JsonProperty("x_axis")
    public void setXAxis(String XAxis) {
        mXAxis = XAxis;
    }

    @JsonProperty("y_axis")
    public String getYAxis() {
        return mYAxis;
    }

    @JsonProperty("y_axis")
    public void setYAxis(String YAxis) {
        mYAxis = YAxis;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<Point<T>> getPoints() {
        return mPoints;
    }

    public void setPoints(List<Point<T>> points) {
        mPoints = points;
    }

    /**
     * One data point; the y value is a primitive float, so a point read without y_value holds 0.
     */
    public static class Point<T> implements Serializable {
        private T mXValue;
        private float mYValue;



        public T getXValue() {
            return mXValue;
        }

        /**
         * The explicit names x_value and y_value fix the JSON keys for the two coordinates, for
         * the same reason as x_axis.
         */
        @JsonProperty("x_value")
        public void setXValue(T XValue) {
            mXValue = XValue;
        }

        public float getYValue() {
            return mYValue;
        }

        @JsonProperty("y_value")
        public void setYValue(float YValue) {
            mYValue = YValue;
        }
    }
}
