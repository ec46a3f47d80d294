/*
 * Binds a grid of referrals under a single header row. Position 0 is always the header, showing
 * the driver's minimum hours for the referral bonus. Every later position p shows mReferrals entry
 * p - 1, so the item count is the list size plus one. Each referral cell shows a pending, paid or
 * invite state, and the invite button calls Listener.onRefer. The list is held by reference, so
 * its owner changes it and then notifies this adapter.
 */
package com.instacart.instashopper.v2.dashboard.referral;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISReferral;
import com.instacart.library.util.ILV;

import java.util.List;

class ISReferralHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REFERRAL = 1;

    interface Listener {
        void onRefer();
    }

    private final Listener mListener;
    private final ISDriver mDriver;
    private final List<ISReferral> mReferrals;

    public ISReferralHistoryAdapter(ISDriver driver, List<ISReferral> referrals, Listener listener) {
        mDriver = driver;
        mReferrals = referrals;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        switch (viewType) {
        case TYPE_HEADER:
            result = HeaderViewHolder.create(parent);
            break;
        // Any view type other than the header gets a referral cell.
        default:
            result = ReferralViewHolder.create(parent);
            break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
        case TYPE_HEADER:
            ((HeaderViewHolder) holder).bind(mDriver);
            break;
        case TYPE_REFERRAL:
            ((ReferralViewHolder) holder).bind(mReferrals.get(position - 1), mListener);
            break;
        default:
            break;
        }
    }

    @Override
    public int getItemCount() {
        return mReferrals.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        switch (position) {
        case 0:
            result = TYPE_HEADER;
            break;
        default:
            result = TYPE_REFERRAL;
            break;
        }
        return result;
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
        }

        static HeaderViewHolder create(ViewGroup parent) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_referralhistory_header, parent, false);
            // The layout params are replaced so the header fills the row width; the activity's
            // span lookup gives it both grid columns.
            itemView.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(itemView);
        }

        void bind(ISDriver driver) {
            // The driver's minimum bonus hours are formatted into the header string resource.
            mTextView.setText(mTextView.getResources().getString(R.string.is_referralHistory_header, driver.getReferralBonusMinHours()));
        }
    }

    static class ReferralViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mAvatarImageView;
        private final View mPaidCheckView;
        private final TextView mTextView;
        private final Button mInviteButton;

        private ReferralViewHolder(View itemView) {
            super(itemView);
            mAvatarImageView = (ImageView) itemView.findViewById(R.id.is_referralHistoryCell_avatar);
            mPaidCheckView = itemView.findViewById(R.id.is_referralHistoryCell_paidCheck);
            mTextView = (TextView) itemView.findViewById(R.id.is_referralHistoryCell_text);
            mInviteButton = (Button) itemView.findViewById(R.id.is_referralHistoryCell_inviteButton);
        }

        static ReferralViewHolder create(ViewGroup parent) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_referralhistory_gridcell, parent, false);
            return new ReferralViewHolder(itemView);
        }

        void bind(ISReferral referral, Listener listener) {
            // The alpha and both optional views are reset first because holders are recycled:
            // otherwise a cell reused from a paid referral would keep its full alpha and check
            // mark, and one reused from an invite cell would keep its button.
            mAvatarImageView.setAlpha(0.4f);
            ILV.setVisibility(mInviteButton, false);
            ILV.setVisibility(mPaidCheckView, false);

            if (referral.isPending()) {
                mTextView.setText(String.format("%s\n(%s)", referral.getName(), referral.getStatus()));
            } else if (referral.isPaid()) {
                mAvatarImageView.setAlpha(1.0f);
                // Integer division drops the cents, so 2550 cents shows as $25.
                mTextView.setText(String.format("%s\n$%d", referral.getName(), referral.getReferralBonusCents() / 100));
                ILV.setVisibility(mPaidCheckView, true);
            } else {
                // A referral that is neither pending nor paid shows the invite button, whose click
                // goes to the listener's onRefer.
                ILV.setVisibility(mInviteButton, true);
                mInviteButton.setOnClickListener(view -> listener.onRefer());
            }
        }
    }
}
