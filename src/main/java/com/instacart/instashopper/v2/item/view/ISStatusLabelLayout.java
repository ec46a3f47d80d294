/*
 * Shows one status row, an icon beside a text label, for either an order item or a replacement
 * item. For an order item, an ISOrderItemViewPresenter supplies the label lines, the text colour
 * and the icon. For a replacement, a fixed thumbs-up icon and a "previously purchased" string are
 * used. Each setter also decides whether the whole layout is visible.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.library.util.ILV;

import java.util.List;

public class ISStatusLabelLayout extends FrameLayout {
    private ImageView mImageView;
    private TextView mTextView;

    public ISStatusLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row layout is inflated and added in the constructor, so the icon and text fields are
        // ready before any setter runs.
        addView(ViewGroup.inflate(context, R.layout.view_status_layout, null));
        mImageView = findViewById(R.id.status_layout_imageview);
        mTextView = findViewById(R.id.status_layout_textview);
    }

    public void setStatus(ISOrderItem orderItem) {
        // A null item only hides the layout; the icon and text keep whatever the previous call
        // set.
        if (orderItem == null) {
            ILV.setVisibility(this, false);
            return;
        }

        final ISOrderItemViewPresenter itemPresenter = new ISOrderItemViewPresenter(orderItem);
        List<String> statusList = itemPresenter.getStatusDisplayLabels(getResources());
        // getStatusColorResourceId is called again below for the icon, so the colour and the icon
        // both come from the same kind of lookup on the same item.
        int colorResourceId = itemPresenter.getStatusColorResourceId(orderItem).colorResId;

        StringBuffer statusLabel = new StringBuffer();
        // Labels are joined with a newline between them and none after the last, so ["Found",
        // "Replaced"] becomes "Found\nReplaced" and an empty list becomes "".
        if (!statusList.isEmpty()) {
            for (int i = 0; i < statusList.size(); i++) {
                statusLabel.append(statusList.get(i));
                if (i < statusList.size() - 1) {
                    statusLabel.append("\n");
                }
            }
        }

        // Visibility follows getStatus() rather than the label list, so a status with no labels
        // still shows the icon and empty text. Views are updated even when hidden.
        ILV.setVisibility(this, orderItem.getStatus() != null);
        mImageView.setImageResource(itemPresenter.getStatusColorResourceId(orderItem).iconResId);
        mTextView.setTextColor(getResources().getColor(colorResourceId));
        mTextView.setText(statusLabel.toString());
    }

    public void setStatusForReplacement(ISReplacementItem replacementItem) {
        // Unlike setStatus, there is no null check, so replacementItem must be non-null.
        boolean isPreviouslyPurchased = replacementItem.isPreviouslyPurchased();

        // Only visibility depends on the item; the icon, colour and text are always the same.
        ILV.setVisibility(this, isPreviouslyPurchased);
        mImageView.setImageResource(R.drawable.is_thumbup_blue);
        mTextView.setTextColor(getResources().getColor(R.color.is_text_light));
        mTextView.setText(R.string.is_customer_previously_purchased);
    }
}
