package com.instacart.library.widgets.recylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Provides a holder for views of the type provided by the generic parameter.
 * @param <T> The view the generic should hold.
 */
public class ILSimpleViewHolder<T> extends RecyclerView.ViewHolder {
    public ILSimpleViewHolder(T itemView) {
        // T is unbounded, so a non-View argument fails here with ClassCastException.
        super((View)itemView);
    }

    @SuppressWarnings("unchecked")
    public T getView() {
        // Unchecked cast that returns the same view passed to the constructor.
        return (T)itemView;
    }
}
