/*
 * Header view for a batch, showing its warehouse name and its workflow state as text, an image and
 * a Font Awesome icon. The constructor injects the font API, and onFinishInflate looks up the four
 * child views from the inflated layout. setBatch writes into the state views unchecked, so it
 * needs that lookup done first. setWarehouseText and setIconVisibility tolerate a missing
 * warehouse or icon view.
 */
package com.instacart.instashopper.v2.batch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchWorkflowState;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISBatchHeaderCell extends FrameLayout {
    @Inject
    ISFontApi mFontApi;

    private TextView mBatchStateTextView;
    private TextView mIconTextView;
    private TextView mWarehouseTextView;
    private ImageView mBatchStateImageView;

    public ISBatchHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        ISDaggerUtil.inject(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        mBatchStateTextView = (TextView) findViewById(R.id.tvBatchState);
        mIconTextView = (TextView) findViewById(R.id.tvIcon);
        mWarehouseTextView = (TextView) findViewById(R.id.tvWarehouse);
        mBatchStateImageView = (ImageView) findViewById(R.id.ivBatchState);
    }

    public void setBatch(final ISBatch batch) {
        // This check is needed because findViewById returns null when the layout lacks the
        // warehouse view. A batch without a warehouse leaves the earlier text unchanged.
        if (batch.getWarehouse() != null && mWarehouseTextView != null) {
            mWarehouseTextView.setText(batch.getWarehouse().getName());
        }

        ISBatchWorkflowState workflowState = batch.getWorkflowState();

        // A batch with no workflow state is displayed as brand_new, so the state views always get
        // a value.
        if (workflowState == null) {
            workflowState = ISBatchWorkflowState.brand_new;
        }

        mBatchStateTextView.setText(workflowState.nameResId);
        mBatchStateImageView.setImageResource(workflowState.imageResId);
        mIconTextView.setText(workflowState.fontAwesomeIconResId);
        // The typeface is set on each call so the icon's glyph string renders with the Font
        // Awesome font.
        mIconTextView.setTypeface(mFontApi.getFontAwesomeTypeface());
    }

    public void setWarehouseText(String text) {
        if (mWarehouseTextView != null) {
            mWarehouseTextView.setText(text);
            // getDimensionPixelSize returns pixels, so the size is applied with COMPLEX_UNIT_PX;
            // under the default sp unit it would be scaled a second time.
            int textSize = getResources().getDimensionPixelSize(R.dimen.is_txt_std);
            mWarehouseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setIconVisibility(boolean isVisible) {
        ILV.setVisibilityWeak(mIconTextView, isVisible);
    }
}
