/*
 * Status row that summarizes how many of an order's bags were found, in one of three styles of
 * icon, label and color. onFinishInflate finds the icon and label views and gives the icon the
 * Font Awesome typeface from the injected font API, so injection must already have happened.
 * needsStatusView both decides whether the row applies and, when it does, fills those views
 * through setViews.
 */
package com.instacart.instashopper.v2.batch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;

import javax.inject.Inject;

public class ISDeliveryStatusView extends RelativeLayout {
    @Inject
    ISFontApi mFontApi;

    private TextView mIconText;
    private TextView mLabelText;

    public ISDeliveryStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ISDaggerUtil.inject(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        mIconText = (TextView) findViewById(R.id.tvIcon);
        mLabelText = (TextView) findViewById(R.id.tvLabel);

        mIconText.setTypeface(mFontApi.getFontAwesomeTypeface());
    }

    /**
     * The checks run in order and the first match wins. Zero total bags gives BAGS_MISSING even if
     * other flags are set. Otherwise, having all bags gives ALL_BAGS. A confirmed partial set, or
     * any found-or-manual count above zero, gives CONFIRMED_PARTIAL. For example, if hasAllBags is
     * false, the delivery is not confirmed partial and getFoundBagsOrManual returns 1, the result
     * is CONFIRMED_PARTIAL. When nothing matches, the views keep their previous content and false
     * is returned.
     */
    public boolean needsStatusView(ISOrderDelivery orderDelivery) {
        ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(orderDelivery);
        boolean needsStatusView = true;

        if (orderDeliveryController.getTotalBags() == 0) {
            setViews(StatusType.BAGS_MISSING);
        } else if (orderDeliveryController.hasAllBags()) {
            setViews(StatusType.ALL_BAGS);
        } else if (orderDelivery.isConfirmedPartialBags()) {
            setViews(StatusType.CONFIRMED_PARTIAL);
        } else if (orderDeliveryController.getFoundBagsOrManual() > 0) {
            setViews(StatusType.CONFIRMED_PARTIAL);
        } else {
            needsStatusView = false;
        }

        return needsStatusView;
    }

    private void setViews(StatusType statusType) {
        mIconText.setText(statusType.iconResId);
        // getColor turns the resource ID into an ARGB value; passing colorResId straight to
        // setTextColor would treat the ID itself as a color.
        mIconText.setTextColor(getResources().getColor(statusType.colorResId));

        mLabelText.setText(statusType.labelResId);
        mLabelText.setTextColor(getResources().getColor(statusType.colorResId));
    }

    /**
     * Each constant bundles the label string, the Font Awesome glyph string and the color resource
     * IDs, so one value styles both views consistently.
     */
    private enum StatusType {
        ALL_BAGS(R.string.text_deliverystatus_bagsfound, R.string.fa_check_circle, R.color.is_carrot_green),
        CONFIRMED_PARTIAL(R.string.text_deliverystatus_bagspartial, R.string.fa_warning, R.color.is_carrot_orange),
        BAGS_MISSING(R.string.text_deliverystatus_bagsmissing, R.string.fa_exclamation_triangle, R.color.red_dark);

        public final int labelResId;
        public final int iconResId;
        public final int colorResId;

        StatusType (int labelResId, int iconResId, int colorResId) {
            this.labelResId = labelResId;
            this.iconResId = iconResId;
            this.colorResId = colorResId;
        }
    }
}
