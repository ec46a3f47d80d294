/*
 * Supplies the text for one order card in a day's earnings. The warehouse name and location come
 * straight from the card, and the order time is formatted in the card's own time zone. Currency
 * amounts are given for the order total and for each line item. A single currency formatter, built
 * from the constructor's locale, serves both the total and the line rows.
 */
package com.instacart.instashopper.v2.earnings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISLineItem;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILDateUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class ISOrderEarningCardVHPresenter {
    private final ISEarningDayCard mEarningDayCard;
    private final NumberFormat mFormatter;
    private Locale mLocale;


    ISOrderEarningCardVHPresenter(ISEarningDayCard earningDayCard, Locale locale) {
        mEarningDayCard = earningDayCard;
        mLocale = locale;
        mFormatter = NumberFormat.getCurrencyInstance(mLocale);
    }

    public String getWarehouseName() {
        return mEarningDayCard.mTitle;
    }

    public String getWarehouseLocation() {
        return mEarningDayCard.mSubtitle;
    }

    String getEarningOrderTime() {
        Date date;
        try {
            // The card's time must match this pattern, which includes milliseconds and an offset.
            // On a parse failure a placeholder time is returned instead of an exception.
            date = ILDateUtil.getDate(mEarningDayCard.mTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        } catch (ParseException e) {
            Timber.w(e, "Could not parse date from earning day card line item");
            return "X:XX";
        }

        // Formats the time in the card's time zone rather than the device's, as a 12-hour clock
        // with an AM/PM marker.
        return ILDateUtil.getDateAsString(date, "h:mm a", TimeZone.getTimeZone(mEarningDayCard.mTimeZone), mLocale);
    }

    String getEarningOrderTotal() {
        // Sums the cents as an int and then divides by 100.0. For example, line items of 1250 and
        // 300 cents become 15.5, shown in the locale's currency.
        int sum = 0;
        List<ISLineItem> lineItems = mEarningDayCard.mLineItems;
        for (ISLineItem lineItem : lineItems) {
            sum += lineItem.mAmountCents;
        }

        return mFormatter.format(sum / 100.0);
    }

    void populateLineItems(LinearLayout lineItems) {
        // Earlier rows are cleared first, so rebinding the same container doesn't stack duplicate
        // line items.
        lineItems.removeAllViews();

        if (ILC.count(mEarningDayCard.mLineItems) >= 1) {
            LayoutInflater inflater = LayoutInflater.from(lineItems.getContext());
            for (ISLineItem lineItem : mEarningDayCard.mLineItems) {
                // Inflated without attaching, so the container's layout params are applied, then
                // added explicitly below.
                View lineItemView = inflater.inflate(R.layout.view_lineitem, lineItems, false);

                String formattedLineItemAmount = mFormatter.format(lineItem.mAmountCents / 100.0);
                ((TextView) lineItemView.findViewById(R.id.is_lineItem_value)).setText(formattedLineItemAmount);
                ((TextView) lineItemView.findViewById(R.id.is_lineItem_key)).setText(lineItem.mName);

                lineItems.addView(lineItemView);
            }
        }
    }
}
