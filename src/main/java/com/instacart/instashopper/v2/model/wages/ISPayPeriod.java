/*
 * Holds a total in cents, hours worked and a list of name-value details. It turns cents into
 * dollar text through the static formatAmount, which getTotalString and getAveragePayString both
 * call, and renders dates as month and day through the static formatDate.
 */
package com.instacart.instashopper.v2.model.wages;

import com.instacart.instashopper.v2.model.ISNameValuePair;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ISPayPeriod implements Serializable {
    private int mTotal;
    private double mHoursWorked;
    private List<ISNameValuePair> mDetails = new ArrayList<>();

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int mTotal) {
        this.mTotal = mTotal;
    }

    public List<ISNameValuePair> getDetails() {
        return mDetails;
    }

    public void setDetails(List<ISNameValuePair> mDetails) {
        this.mDetails = mDetails;
    }

    public String getTotalString() {
        return formatAmount(mTotal);
    }

    public double getHoursWorked() {
        return mHoursWorked;
    }

    public void setHoursWorked(double mHoursWorked) {
        this.mHoursWorked = mHoursWorked;
    }

    /**
     * Divides the cent total by the hours, then the int cast truncates toward zero: 2550 over 2.0
     * gives 1275, shown as $12.75, and 1000 over 3.0 gives 333, shown as $3.33. With zero hours a
     * positive total gives Infinity, which the cast turns into Integer.MAX_VALUE, and a zero total
     * gives NaN, which becomes 0.
     */
    public String getAveragePayString() {
        return formatAmount((int) ((double) mTotal / mHoursWorked));
    }

    /**
     * Gives the full month name and day, such as March 5. A new SimpleDateFormat on each call
     * means no instance is shared between threads.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("MMMM d", Locale.US).format(date);
    }

    /**
     * Divides by 100 as a double and applies the $#0.00 pattern, so 1234 gives $12.34 and 5 gives
     * $0.05; a negative value gets a minus sign ahead of the dollar sign.
     */
    public static String formatAmount(int cents) {
        return new DecimalFormat("$#0.00").format(cents / (double) 100);
    }
}
