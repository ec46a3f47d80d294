/*
 * Shows the "add item" footer row. The constructor binds the views and makes the button post an
 * ISAddItemRequestedEvent on the application's event bus. Each bind enables the button and hides
 * the offline message only while the application reports it is online.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.event.ISAddItemRequestedEvent;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

public class ISAddItemViewHolder extends ISBaseViewHolder {
    public static final int LAYOUT_ID = R.layout.list_batch_pick_todo_footer;

    @Bind(R.id.list_batch_pick_footer_offline_textview)
    TextView mOfflineMessageTextView;

    @Bind(R.id.list_batch_pick_footer_button)
    Button mAddItemToOrderButton;

    private final ISApplication mApplication;

    public ISAddItemViewHolder(View itemView) {
        super(itemView);

        mApplication = ISV.getApplication(itemView.getContext());
        // Fills both @Bind fields, so it has to come before setOnClickListener below, which would
        // otherwise be called on a null button.
        ButterKnife.bind(this, itemView);

        mAddItemToOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mApplication.getEventBus().post(new ISAddItemRequestedEvent());
            }
        });
    }

    @Override
    public void setAdapterItem(ISBaseAdapterItem adapterItem) {
        // The adapter item is ignored; offline state is read on every bind, so a recycled footer
        // reflects connectivity as of its latest bind.
        ISApplication application = (ISApplication) itemView.getContext().getApplicationContext();
        boolean isOnline = !application.isOffline();
        mAddItemToOrderButton.setEnabled(isOnline);
        ILV.setVisibility(mOfflineMessageTextView, !isOnline);
    }
}
