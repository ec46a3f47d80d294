/*
 * Shows one order issue, read from the arguments under BUNDLE_ISSUE_WRAPPER: its name, message and
 * tips. For accuracy issues it also shows the found item and, when a substitute was used, the
 * originally ordered item. The "view items" menu entry appears only for accuracy issues and opens
 * the delivery's items screen with that delivery's id. The title switches depending on whether the
 * issue has an order item.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.delivery.ISDeliveryItemsActivity;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.item.ISOrderItemRowView;
import com.instacart.library.util.ILV;

public class ISOrderIssueFragment extends ISBaseFragment {

    /**
     * Argument key. Its value must be an ISOrderIssueWrapper, stored as a Serializable.
     */
    public static final String BUNDLE_ISSUE_WRAPPER = "issue_wrapper";

    @Bind(R.id.fragment_orderissue_type_textview) TextView mTypeTextView;
    @Bind(R.id.fragment_orderissue_message_textview) TextView mMessageTextView;
    @Bind(R.id.fragment_orderissue_tips_textview) TextView mTipsTextView;

    @Bind(R.id.fragment_orderissue_founditem_view) ISOrderItemRowView mFoundItemView;
    @Bind(R.id.fragment_orderissue_orderitem_layout) View mOrderItemLayout;
    @Bind(R.id.fragment_orderissue_orderitem_view) ISOrderItemRowView mOrderItemView;

    /**
     * Set in hookInControls. While it is still null, instanceof checks are false.
     */
    private ISOrderIssueWrapper mIssueWrapper;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_orderissue;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The entry is hidden for non-accuracy issues and before the wrapper has been read.
        menu.findItem(R.id.menu_view_items).setVisible(mIssueWrapper instanceof ISAccuracyIssueWrapper);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_view_items:
                // The cast holds because the entry is visible only for accuracy wrappers.
                startActivity(
                        new Intent(getActivity(), ISDeliveryItemsActivity.class)
                                .putExtra("order_delivery_id",
                                        ((ISAccuracyIssueWrapper)mIssueWrapper).delivery.getId())
                );
                ISActivityUtil.setAnimBottomAndNothing(getBaseActivity());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void hookInControls(View parent, Bundle savedInstanceState) {
        // Fields must be bound before the text views below are used.
        ButterKnife.bind(this, parent);
        mIssueWrapper = (ISOrderIssueWrapper) getArguments().getSerializable(BUNDLE_ISSUE_WRAPPER);
        mTypeTextView.setText(mIssueWrapper.orderIssue.getName());
        mMessageTextView.setText(mIssueWrapper.orderIssue.getMessage());
        mTipsTextView.setText(mIssueWrapper.orderIssue.getTips());

        if (mIssueWrapper instanceof ISAccuracyIssueWrapper) {
            hookInItem(parent, (ISAccuracyIssueWrapper)mIssueWrapper);
        } else {
            // Only the found-item row is hidden here. mOrderItemLayout stays as the layout
            // declares it.
            ILV.setVisibility(mFoundItemView, false);
        }

        getActivity().setTitle(
                (mIssueWrapper.orderIssue.getOrderItem() != null)
                        ? R.string.is_item_details
                        : R.string.is_details
        );
    }


    private void hookInItem(View parent, ISAccuracyIssueWrapper issueWrapper) {
        ISOrderItem orderItem = issueWrapper.orderIssue.getOrderItem();

        if (orderItem != null) {
            // With a substitute, the found row shows the substitute and the ordered item appears
            // below it. Otherwise the found row shows the ordered item itself.
            if (orderItem.getSubstitute() != null) {
                setItem(mFoundItemView, orderItem.getSubstitute());
                ILV.setVisibility(mOrderItemLayout, true);
                setItem(mOrderItemView, orderItem.getItem());
            } else {
                setItem(mFoundItemView, orderItem.getItem());
            }
        } else {
            ILV.setVisibility(mFoundItemView, false);
        }
    }

    private void setItem(ISOrderItemRowView view, ISItem item) {
        view.populate(item, 0D, false);
        view.setBackgroundColor(Color.WHITE);
    }

}
