/*
 * Shows a performance card as a single tappable row. create inflates the row button layout, and
 * the constructor binds the view, injects the event bus and styles the row. bindContent sets the
 * action name and a click handler that posts the card's routing URL on the bus.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

class ISPerfMetricsVHRowBtn extends RecyclerView.ViewHolder {

    @Bind(R.id.is_list_rowBtn) TextView rowBtn;

    @Inject ILEventBus bus;

    private ISPerfMetricsVHRowBtn(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ISDaggerUtil.inject(this);

        // Runs once per holder rather than per bind, since the margins and the arrow drawable do
        // not depend on the card.
        styleRowBtn(itemView);
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        View itemView =  LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_list_rowbtn, parent, false);

        return new ISPerfMetricsVHRowBtn(itemView);
    }

    void bindContent(final ISPerfMetricsCard card) {

        rowBtn.setText(card.actionName);

        rowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bus.post(new ISPerfMetricsAdapter.ISPerfMetricsActionBtnEvent(card.routingUrl));
            }
        });
    }

    private void styleRowBtn(View itemView) {
        // The cast works because create inflates with the RecyclerView as parent, which gives the
        // view RecyclerView layout params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        int margins = itemView.getResources().getDimensionPixelSize(R.dimen.is_padding_thin);
        params.setMargins((int)0,margins,0,margins);

        ISV.setCompoundDrawablesVectorRight(rowBtn, R.drawable.ic_keyboard_arrow_right_24dp);
    }
}
