/*
 * Shows a bottom sheet of share targets and reports the one tapped to a Listener. The constructor
 * inflates the sheet and sets up a vertical RecyclerView with a one-pixel divider. It gives that
 * list an ISReferralPickerAdapter built from getAppInfoList, with this dialog as the adapter's
 * listener. When the adapter calls onShareViaAppInfo, the chosen ShareVia goes to mListener and
 * the sheet closes.
 */
package com.instacart.instashopper.v2.dashboard.referral;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISShareUtil;
import com.instacart.instashopper.v2.view.ISDividerItemDecoration;
import com.instacart.instashopper.v2.view.ISV;

import java.util.ArrayList;
import java.util.List;

public class ISReferralPickerDialog extends BottomSheetDialog implements ISReferralPickerAdapter.Listener {
    public interface Listener {
        void onShareVia(ISShareUtil.ShareVia shareVia);
    }

    private final Listener mListener;

    public ISReferralPickerDialog(@NonNull Context context, @NonNull Listener listener) {
        super(context);

        mListener = listener;

        View view = getLayoutInflater().inflate(R.layout.is_share_dialog, null);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.is_shareDialog_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.addItemDecoration(new ISDividerItemDecoration(
                ISV.getDrawable(getContext(), R.drawable.divider_horizontal_1px)));
        // The target list is built once, here, and the adapter calls back into this dialog.
        rv.setAdapter(new ISReferralPickerAdapter(getAppInfoList(), this));

        setContentView(view);
    }

    @Override
    public void onShareViaAppInfo(ISShareUtil.AppInfo appInfo) {
        // A COPY choice is passed to the listener like any other. Every choice, COPY included, ends in
        // dismiss().
        switch (appInfo.getVia()) {
            case COPY:
                mListener.onShareVia(appInfo.getVia());
                break;
            default:
                mListener.onShareVia(appInfo.getVia());
                break;
        }
        dismiss();
    }

    /**
     * Builds the targets in the order EMAIL, SMS, COPY, FACEBOOK, TWITTER. COPY is added directly,
     * so it is always present. Each other entry goes through addAppInfo and is skipped when no
     * AppInfo is found, so the list holds between one and five entries.
     */
    private List<ISShareUtil.AppInfo> getAppInfoList() {
        List<ISShareUtil.AppInfo> list = new ArrayList<>();
        addAppInfo(list, ISShareUtil.ShareVia.EMAIL);
        addAppInfo(list, ISShareUtil.ShareVia.SMS);
        list.add(new ISShareUtil.AppInfo(getContext(), ISShareUtil.ShareVia.COPY, null));
        addAppInfo(list, ISShareUtil.ShareVia.FACEBOOK);
        addAppInfo(list, ISShareUtil.ShareVia.TWITTER);

        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain");

        return list;
    }

    private void addAppInfo(List<ISShareUtil.AppInfo> list, ISShareUtil.ShareVia shareVia) {
        // ISShareUtil.getAppInfo is asked with an empty third argument, and a null result leaves
        // the list unchanged.
        ISShareUtil.AppInfo appInfo = ISShareUtil.getAppInfo(getContext(), shareVia, "");
        if (appInfo != null) {
            list.add(appInfo);
        }
    }
}
