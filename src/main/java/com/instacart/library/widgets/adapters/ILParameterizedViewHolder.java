/*
 * Holds a row view that is itself the list item view, and forwards each item and its first and
 * last flags to setPayload.
 */
package com.instacart.library.widgets.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.library.widgets.ILListItemView;

public class ILParameterizedViewHolder<ITEM_TYPE, VIEW_TYPE extends ILListItemView<? super ITEM_TYPE>> extends RecyclerView.ViewHolder {
    private final VIEW_TYPE mView;

    public ILParameterizedViewHolder(View itemView) {
        super(itemView);
        // At runtime only the erased bound ILListItemView is checked, so a root view that is not
        // one throws ClassCastException here.
        mView = (VIEW_TYPE) itemView;
    }

    public void setItem(ITEM_TYPE shopper, boolean first, boolean last) {
        mView.setPayload(shopper, first, last);
    }
}
