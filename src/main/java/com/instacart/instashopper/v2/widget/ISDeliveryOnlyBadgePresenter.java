/*
 * Fills a TextView as a round badge that shows a delivery's route index. The badge is hidden
 * unless the batch has more than one delivery or the caller forces it. Inactive badges are drawn
 * with a gray border and title-colored text; active ones are white on green.
 */
package com.instacart.instashopper.v2.widget;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

/**
 * Uses delivery to determine how to present badge.
 */
public class ISDeliveryOnlyBadgePresenter {

    private static final int BADGE_SIZE_DP = 20;

    private final TextView mBadgeView;
    private final ISBatch mBatch;
    private final ISOrderDelivery mDelivery;
    private final boolean mInactive;

    public ISDeliveryOnlyBadgePresenter(ISBatch batch, ISOrderDelivery delivery, TextView badgeView, boolean inactive) {
        this.mBatch = batch;
        this.mDelivery = delivery;
        this.mInactive = inactive;
        this.mBadgeView = badgeView;
    }

    /**
     * Gets index that determines badge number
     */
    private int getIndex() {
        // The route index of the delivery is shown as-is as the badge number.
        return mDelivery.getRouteIndex();
    }

    /**
     * Uses the default size of 20 dp.
     */
    public void setBadge(boolean force) {
        setBadge(force, BADGE_SIZE_DP);
    }

    /**
     * Sets both badge text and background; shown when the batch has several deliveries or when forced
     */
    public void setBadge(boolean force, int badgeSizeDps) {
        int index = getIndex();
        Resources resources = mBadgeView.getResources();
        mBadgeView.setGravity(Gravity.CENTER);

        // The text is set even when the badge ends up hidden.
        mBadgeView.setText(String.valueOf(index));

        // For example, a batch with one delivery and force false gives GONE. A batch with two
        // deliveries shows the badge either way.
        if (mBatch.getOrderDeliveries().size() > 1 || force) {
            mBadgeView.setVisibility(View.VISIBLE);
            mBadgeView.setTextColor(mInactive ? resources.getColor(R.color.is_text_title) : Color.WHITE);
            ILV.setBackgroundDrawable(mBadgeView, mInactive ? R.drawable.button_gray_bordered_normal : R.drawable.button_green_rounded_normal);
            // The dp size is converted to pixels and applied to both height and width, so the
            // badge stays square.
            int px = ISV.fromDpToPx(mBadgeView.getContext(), badgeSizeDps);
            mBadgeView.setHeight(px);
            mBadgeView.setWidth(px);
        } else {
            mBadgeView.setVisibility(View.GONE);
        }
    }

}
