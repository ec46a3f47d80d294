/*
 * Feeds a two-row list for one order delivery: row 0 shows the delivery instructions for the batch
 * and delivery, and row 1 shows the order's items and bags. Each position is its own view type, so
 * creation and binding both pick the holder by that number, and the divider callbacks tell the
 * decorator where lines go.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.widget.ISDividerWithMarginDecorator;

public class ISPSDeliverOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ISDividerWithMarginDecorator.DividerAdapter {
  private final ISBatch mBatch;
  private final ISOrderDelivery mDelivery;

  public ISPSDeliverOrderAdapter(final ISBatch batch, ISOrderDelivery delivery) {
    mBatch = batch;
    mDelivery = delivery;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
    RecyclerView.ViewHolder viewHolder;

    switch (viewType) {
      case 0:
        viewHolder = InstructionsViewHolder.createViewHolder(viewGroup);
        break;

      default:
        viewHolder = ItemsViewHolder.createViewHolder(viewGroup);
        break;
    }

    return viewHolder;
  }

  /**
   * Casting by position works only because getItemViewType returns the position, so position 0 was
   * created as an InstructionsViewHolder and any other position as an ItemsViewHolder.
   */
  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    switch (position) {
      case 0:
        ((InstructionsViewHolder) holder).bind(mBatch, mDelivery);
        break;

      default:
        ((ItemsViewHolder) holder).bind(mDelivery);
        break;
    }
  }

  /**
   * Row 0 has no top divider, row 1 gets both a top and a bottom line, and neither row is inset
   * from the left.
   */
  @Override public boolean needsDividerTop(final int position) {
    return position != 0;
  }

  @Override public boolean needsDividerBottom(final int position) {
    return true;
  }

  @Override public int getMarginLeft(final int position) {
    return 0;
  }

  /**
   * Fixed at two rows; a third position would get view type 2 and fall into the items holder.
   */
  @Override public int getItemCount() {
    return 2;
  }

  @Override public int getItemViewType(final int position) {
    return position;
  }

  public static class InstructionsViewHolder extends RecyclerView.ViewHolder {
    private final ISPSDeliveryInstructionsView mInstructionsView;

    /**
     * The instructions view is looked up inside the inflated cell, whereas ItemsViewHolder casts
     * its root view directly.
     */
    private InstructionsViewHolder(final View itemView) {
      super(itemView);
      mInstructionsView = (ISPSDeliveryInstructionsView) itemView.findViewById(R.id.is_deliverOrder_instructionsView);
    }

    static InstructionsViewHolder createViewHolder(final ViewGroup data) {
      final LayoutInflater inflater = LayoutInflater.from(data.getContext());
      // Inflating against the parent without attaching lets the cell take its layout params from
      // the RecyclerView.
      final View view = inflater.inflate(R.layout.view_delivery_instructions_cell, data, false);
      return new InstructionsViewHolder(view);
    }

    void bind(ISBatch batch, ISOrderDelivery delivery) {
      mInstructionsView.bind(batch, delivery, false);
    }
  }

  private static class ItemsViewHolder extends RecyclerView.ViewHolder {
    private final ISPSDeliverOrderItemsView mItemsView;

    private ItemsViewHolder(final View itemView) {
      super(itemView);
      mItemsView = (ISPSDeliverOrderItemsView) itemView;
    }

    static ItemsViewHolder createViewHolder(final ViewGroup data) {
      final LayoutInflater inflater = LayoutInflater.from(data.getContext());
      final View view = inflater.inflate(R.layout.view_deliver_order_items, data, false);
      return new ItemsViewHolder(view);
    }

    void bind(ISOrderDelivery delivery) {
      mItemsView.bind(delivery);
    }
  }
}
