/*
 * Lists share targets as rows, each showing an app label with that app's icon on its left.
 * Clicking a row passes that row's AppInfo to the Listener given at construction. The list is
 * stored by reference and read on every count and bind, so callers change it and then notify this
 * adapter.
 */
package com.instacart.instashopper.v2.dashboard.referral;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISShareUtil;

import java.util.List;

class ISReferralPickerAdapter extends RecyclerView.Adapter<ISReferralPickerAdapter.ReferralPickerViewHolder> {

    public interface Listener {
        void onShareViaAppInfo(ISShareUtil.AppInfo appInfo);
    }

    private final List<ISShareUtil.AppInfo> mAppInfoList;
    private final Listener mListener;

    ISReferralPickerAdapter(List<ISShareUtil.AppInfo> packageInfoList, Listener listener) {
        mAppInfoList = packageInfoList;
        mListener = listener;
    }

    @Override
    public ReferralPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ReferralPickerViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ReferralPickerViewHolder holder, int position) {
        holder.bind(mAppInfoList.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mAppInfoList.size();
    }

    static class ReferralPickerViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        private ReferralPickerViewHolder(View itemView) {
            super(itemView);
            // The inflated row is itself the TextView, so the holder needs no child lookups.
            mTextView = (TextView) itemView;
        }

        static ReferralPickerViewHolder create(ViewGroup parent) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_referralpicker_row, parent, false);
            return new ReferralPickerViewHolder(itemView);
        }

        void bind(ISShareUtil.AppInfo appInfo, Listener listener) {
            mTextView.setText(appInfo.getLabel());
            mTextView.setCompoundDrawablesWithIntrinsicBounds(appInfo.getIcon(), null, null, null);
            // The click listener is set again on each bind so a recycled row reports the AppInfo
            // it now shows.
            mTextView.setOnClickListener(view -> listener.onShareViaAppInfo(appInfo));
        }
    }
}
