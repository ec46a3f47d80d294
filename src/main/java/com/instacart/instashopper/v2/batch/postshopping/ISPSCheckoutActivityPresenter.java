/*
 * Supplies the checkout screen with string resource ids for a CBT card and its buttons, a name and
 * avatar URL for each CBT position, and the batch's delivery choices for a picker. Callers store
 * the CBT list with setAvailableCbts, then ask shouldShowCbtShopper about a 1-based position
 * before reading that position's name or avatar.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.Context;
import android.support.annotation.StringRes;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISDriverPresenter;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.List;

public class ISPSCheckoutActivityPresenter {

    private ISBatchPresenter mBatchPresenter;
    /**
     * Starts empty, so shouldShowCbtShopper returns false for every position until
     * setAvailableCbts supplies drivers.
     */
    private List<ISDriver> mAvailableCbts = new ArrayList<>();

    ISPSCheckoutActivityPresenter(ISBatch batch) {
        mBatchPresenter = new ISBatchPresenter(batch);
    }

    @StringRes
    int getCbtCardTitle() {
        return R.string.is_checkout_cbtCard_title;
    }

    @StringRes
    int getCbtCardHint() {
        return R.string.is_checkout_cbtCard_hint;
    }

    /**
     * Positions are 1-based: position 1 reads index 0. A position past the list size throws, so
     * callers check shouldShowCbtShopper first.
     */
    String getCbtName(int cbtPosition) {
        ISDriver cbtShopper = mAvailableCbts.get(cbtPosition - 1);
        ISDriverPresenter cbtPresenter = new ISDriverPresenter(cbtShopper);
        return cbtPresenter.getResolvedFullName();
    }

    String getCbtAvatarUrl(int cbtPosition) {
        ISDriver cbtShopper = mAvailableCbts.get(cbtPosition - 1);
        ISDriverPresenter cbtPresenter = new ISDriverPresenter(cbtShopper);
        return cbtPresenter.getAvatarUrl();
    }

    @StringRes
    int getBtnPrimaryText() {
        return R.string.is_checkout_cbtCard_btnPrimary;
    }

    @StringRes
    int getBtnSecondaryText() {
        return R.string.is_checkout_cbtCard_btnSecondary;
    }

    /**
     * Empty input is replaced by a fresh list. Otherwise the caller's list reference is stored, so
     * later changes to that list show up here.
     */
    void setAvailableCbts(List<ISDriver> availableCbts) {
        if (ILT.isEmpty(availableCbts)) {
            mAvailableCbts = new ArrayList<>();
        } else {
            mAvailableCbts = availableCbts;
        }
    }

    /**
     * With 2 drivers, positions 1 and 2 give true and position 3 gives false. An empty list gives
     * false for any position.
     */
    boolean shouldShowCbtShopper(int shopperPosition) {
        boolean shouldShow = false;
        if (!ILT.isEmpty(mAvailableCbts)) {
            int listSize = ILC.size(mAvailableCbts);
            if (shopperPosition <= listSize) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    CharSequence[] getCustomerList(Context context) {
        return mBatchPresenter.getPickDeliveryPopupChoices(context);
    }
}
