/*
 * Wraps one ISBatch and turns its data into display values for screens: shopper name, per-delivery
 * badge drawables and colors, section headers, popup choices for picking a delivery, warehouse
 * addresses and a flattened list of order items. Every method reads the wrapped batch on demand
 * and the presenter keeps no other state, so its results always follow the batch's current
 * contents. Badge labels and drawables come from ISBadgeTextView, and item header text comes from
 * ISItemViewModel before boldenAisleNumber styles it.
 */
package com.instacart.instashopper.v2.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.util.ISCenteredImageSpan;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ISBatchPresenter
{
    private ISBatch mBatch;

    public ISBatchPresenter(ISBatch batch)
    {
        mBatch = batch;
    }

    /**
     * Uses the batch's stored shopper name when the batch has no shopper object, otherwise the
     * shopper's own name; if that is empty, ISDriverPresenter resolves a full name instead.
     */
    public String getShopperName()
    {
        ISDriver shopper = mBatch.getShopper();

        String shopperName = (mBatch.getShopper() == null) ? mBatch.getShopperName() : shopper.getName();
        if (!ILT.isNotEmpty(shopperName) && shopper != null)
        {
            ISDriverPresenter driverPresenter = new ISDriverPresenter(shopper);
            shopperName = driverPresenter.getResolvedFullName();
        }

        return shopperName;
    }

    /**
     * Cycles through three pin drawables by the delivery's one-based order index: index 1 gives
     * pin1, 2 gives pin2, 3 gives pin3, and 4 wraps to (4-1)%3=0, which is pin1 again. A delivery
     * missing from the index map also gets pin1.
     */
    public @DrawableRes int getBadgeResId(ISOrderDelivery od)
    {
        final String oid = String.valueOf(od.getId());
        int index = 0;

        if (mBatch.getOrderIndices().containsKey(oid))
        {
            // Converts to zero-based before the modulo; an index of 0 gives -1 in Java, which
            // falls through to the default pin1.
            index = (mBatch.getOrderIndices().get(oid) - 1) % 3;
        }

        switch (index)
        {
            case 1 : return R.drawable.delivery_pin2;
            case 2 : return R.drawable.delivery_pin3;
            default : return R.drawable.delivery_pin1;
        }
    }

    /**
     * With the alphabetic index shown, the header names the customer who owns the item; otherwise
     * it is the item's display group with its aisle number in bold.
     */
    public CharSequence getBatchPickSectionHeaderString(Resources rs, ISOrderItem orderItem, boolean alphaIndexShown)
    {
        if (alphaIndexShown)
        {
            ISOrderDelivery delivery = mBatch.findDeliveryUsingOrderItem(orderItem.getId());
            return rs.getString(R.string.format_items, delivery.getUser().getNameWithLastInitial());
        }
        else
        {
            return boldenAisleNumber(new ISItemViewModel(orderItem).getDisplayGroup(rs));
        }
    }

    public boolean isMultiBatch()
    {
        return (getOrderDeliveryCount() > 1);
    }

    public int getOrderDeliveryCount()
    {
        // A null batch counts as zero deliveries, so isMultiBatch and orderItems still work before
        // a batch is set.
        return (mBatch == null) ? 0 : ILC.count(mBatch.getOrderDeliveries());
    }

    public ISOrderDelivery getOrderDeliveryForShopping(int deliveryIndex)
    {
        return mBatch.getDeliveriesForShopping().get(deliveryIndex);
    }

    public int getOrderDeliveryIndexForShopping(ISOrderDelivery delivery)
    {
        return mBatch.getDeliveriesForShopping().indexOf(delivery);
    }

    /**
     * Throws when the shopping list is empty, because it reads position 0 directly.
     */
    public long getFirstDeliveryIdForShopping()
    {
        return getOrderDeliveryForShopping(0).getId();
    }

    public String getDeliveryBadgeLabel(ISOrderDelivery delivery)
    {
        return ISBadgeTextView.getLabel(mBatch, delivery);
    }

    public @ColorRes int getDeliveryBadgeColor(ISOrderDelivery delivery)
    {
        return ISBadgeTextView.getBadgeColorResId(delivery, false);
    }

    /**
     * Builds one popup entry per delivery: the customer's name, preceded by a badge image and
     * three spaces only when the batch has more than one delivery.
     */
    public CharSequence[] getPickDeliveryPopupChoices(Context context)
    {
        final int deliveryCount = getOrderDeliveryCount();
        CharSequence[] customers = new CharSequence[deliveryCount];

        for (int i = 0; i < deliveryCount; ++i)
        {
            ISOrderDelivery od = getOrderDeliveryForShopping(i);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString imageSpannableString = new SpannableString(" ");

            if (deliveryCount > 1)
            {
                Drawable drawable = ISBadgeTextView.getBadgeDrawable(context,
                                                                     mBatch,
                                                                     od,
                                                                     false,
                                                                     context.getResources().getDimensionPixelSize(R.dimen.is_txt_small));
                // An ImageSpan draws its drawable within the drawable's bounds, so they are set to
                // the intrinsic size before the span is made.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ISCenteredImageSpan(drawable);
                // The badge replaces the single space character held in imageSpannableString.
                imageSpannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.append(imageSpannableString);
                ssb.append(new SpannableString("   "));
            }

            ssb.append(new SpannableString(od.getUser().getName()));
            customers[i] = ssb;
        }

        return customers;
    }

    public String getPLU()
    {
        return mBatch.getTrackingPLU();
    }

    /**
     * True when the batch has a tracking PLU, or else when any delivery carries a non-empty
     * loyalty number; false for a batch with no deliveries.
     */
    public boolean hasPLUs()
    {
        if (ILT.isNotEmpty(getPLU())) { return true; }

        List<ISOrderDelivery> deliveries = mBatch.getOrderDeliveries();
        if (ILT.isEmpty(deliveries)) { return false; }
        for (ISOrderDelivery delivery : deliveries)
        {
            if (ILT.isNotEmpty(delivery.getLoyaltyNumber()))
            {
                return true;
            }
        }

        return false;
    }

    public long getBatchId()
    {
        return mBatch.getId();
    }

    public String getWarehouseName()
    {
        return mBatch.getWarehouse().getName();
    }

    public boolean askEmployeeIdForAlcoholCheck()
    {
        return mBatch.isAlcoholEmployeeCheckEnabled();
    }

    public boolean hasEmployeeVerifiedAlcohol()
    {
        return mBatch.isEmployeeVerifiedAlcohol();
    }

    /**
     * Joins the items of every delivery in delivery order; with no deliveries it returns the
     * shared immutable empty list, so callers must not add to that result.
     */
    public List<ISOrderItem> orderItems()
    {
        if (getOrderDeliveryCount() < 1) { return Collections.emptyList(); }
        List<ISOrderItem> orderItems = new ArrayList<>();
        List<ISOrderDelivery> orderDeliveries = mBatch.getOrderDeliveries();

        for (ISOrderDelivery orderDelivery : orderDeliveries)
        {
            if (orderDelivery.getOrderItems().size() < 1) { continue; }
            orderItems.addAll(orderDelivery.getOrderItems());
        }

        return orderItems;
    }

    public String getSuggestedWarehouseLocationDisplayAddress()
    {
        return getWarehouseLocationDisplayAddress(mBatch.getSuggestedWarehouseLocation());
    }

    /**
     * Produces two lines, the warehouse name and then street and zip code, e.g. "Name\nStreet,
     * 12345".
     */
    public String getWarehouseLocationDisplayAddress(ISWarehouseLocation warehouseLocation)
    {
        return String.format("%s\n%s, %s",
                             mBatch.getWarehouse().getName(),
                             warehouseLocation.getStreet(),
                             warehouseLocation.getZipCode());
    }

    /**
     * Uppercases the header and bolds the text after its last colon: "Aisle: 12" splits into
     * "Aisle" and " 12", and the span covers " 12" from position 6 to 9. A null header stays null.
     */
    private CharSequence boldenAisleNumber(String header)
    {
        CharSequence result;

        if (header == null)
        {
            result = null;
        }
        else
        {
            String[] split = header.split(":");
            // A header with no colon, or one ending in a colon (split drops the trailing empty
            // piece), is returned unchanged and not uppercased.
            if (split.length > 1)
            {
                String aisleNumber = split[split.length - 1];
                SpannableStringBuilder ssb = new SpannableStringBuilder(header.toUpperCase());
                // Span positions are taken from the original header and applied to its uppercased
                // copy.
                ssb.setSpan(new StyleSpan(Typeface.BOLD), header.lastIndexOf(aisleNumber), header.lastIndexOf(aisleNumber) + aisleNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = ssb;
            }
            else
            {
                result = header;
            }
        }

        return result;
    }
}
