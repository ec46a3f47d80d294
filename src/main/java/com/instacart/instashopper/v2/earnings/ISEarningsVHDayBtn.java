/*
 * View holder for the landing list's earnings-by-day button. It fixes the button label when built
 * and, on each click, posts an ISEarningsByDayBtnClickedEvent on the injected bus for a listener
 * to handle.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

class ISEarningsVHDayBtn extends RecyclerView.ViewHolder {
    @Bind(R.id.is_list_rowBtn) TextView btn;
    @Inject ILEventBus mBus;

    private ISEarningsVHDayBtn(View itemView) {
        super(itemView);
        // This must come before setText, since btn stays null until ButterKnife binds it.
        // Injection must also have finished before the first click posts to mBus.
        ButterKnife.bind(this, itemView);
        btn.setText(R.string.is_earnings_earningsByDay);
        ISDaggerUtil.inject(this);
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list_rowbtn, parent, false);
        return new ISEarningsVHDayBtn(itemView);
    }

    @OnClick(R.id.is_list_rowBtn)
    public void onEarningsByDayBtnClicked() {
        mBus.post(new ISEarningsByDayBtnClickedEvent());
    }

    static class ISEarningsByDayBtnClickedEvent {
    }
}
