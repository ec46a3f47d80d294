/*
 * Renders one order delivery's customer name, a tappable items link and a grid of its bags. Dagger
 * fills the event bus, color filter cache and order API in the constructor, ButterKnife binds the
 * child views once inflation finishes, and only then may bind be called. bind looks up the
 * delivery's batch: pickup batches get a sectioned bag grid, others one cell per bag with a
 * background chosen per bag. Tapping the items text posts a ViewItemsEvent on the bus.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISBagView;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISGridBagDecoration;
import com.instacart.instashopper.v2.widget.ISSectionedBagsAdapter;
import com.instacart.instashopper.v2.widget.ISSectionedBagsAdapterDecoration;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import javax.inject.Inject;

public class ISPSDeliverOrderItemsView extends LinearLayout implements View.OnClickListener {
  @Inject ILEventBus mEventBus;
  @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
  @Inject ISOrderApi mOrderApi;

  @Bind(R.id.is_deliverOrderItems_bagsLayout) View mBagsLayout;
  @Bind(R.id.is_deliverOrderItems_customerText) TextView mCustomerTextView;
  @Bind(R.id.is_deliverOrderItems_itemsText) TextView mItemsTextView;
  @Bind(R.id.is_deliverOrderItems_labelText) TextView mLabelTextView;
  @Bind(R.id.is_deliverOrderItems_numBagsText) TextView mNumBagsTextView;
  @Bind(R.id.is_deliverOrderItems_bagsRecyclerView) RecyclerView mBagsRecyclerView;

  private ISOrderDelivery mDelivery;
  /**
   * Both are replaced on every bind; the decoration is kept so the next bind can remove it before
   * adding a new one, otherwise decorations would stack up on the reused RecyclerView.
   */
  private RecyclerView.Adapter mAdapter;
  private RecyclerView.ItemDecoration mItemDecoration;

  public ISPSDeliverOrderItemsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // Injection happens here, before any bind, so the three injected fields are ready when bind
    // runs.
    ISDaggerUtil.inject(this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * The listener is only attached in bind, which also sets mDelivery, so the posted event carries
   * the bound delivery.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.is_deliverOrderItems_itemsText:
        // Show a list of items
        mEventBus.post(new ViewItemsEvent(mDelivery));
        break;
    }
  }

  public void bind(final ISOrderDelivery delivery) {
    mDelivery = delivery;

    mItemsTextView.setOnClickListener(this);

    ColorFilter linkColorFilter = mLazyColorFilterCache.get().getLinkTextColorFilter();
    Drawable arrow = ISV.getDrawableMutated(getContext(), R.drawable.ic_chevron_right_white_24dp);
    arrow.setColorFilter(linkColorFilter);
    mItemsTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

    // Shown last name first: first name A and last name B gives "B, A".
    mCustomerTextView.setText(String.format("%s, %s", delivery.getUser().getLastName(), delivery.getUser().getFirstName()));
    final ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(delivery);
    final ISBags bags = delivery.getBags();
    final int numBags = orderDeliveryController.getTotalBags();

    final ISBatch batch = mOrderApi.findBatchUsingDeliveryId(delivery.getId());
    // Pickup batches show no count; otherwise numBags both picks the plural form and fills it, so
    // 3 bags uses the quantity form for 3.
    mNumBagsTextView.setText(batch.isPickup() ? null :
        getResources().getQuantityString(R.plurals.plural_num_bags, numBags, numBags));

    // A fresh four-column layout manager is built on every bind, since the span lookup below
    // refers to this instance.
    final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
    if (mItemDecoration != null) {
      mBagsRecyclerView.removeItemDecoration(mItemDecoration);
    }
    if (batch.isPickup()) {
      mAdapter = new ISSectionedBagsAdapter(delivery);
      mItemDecoration = new ISSectionedBagsAdapterDecoration(
          getContext(), (ISSectionedBagsAdapter) mAdapter,
          getResources().getDimensionPixelSize(R.dimen.is_padding_std), false);
      mBagsRecyclerView.addItemDecoration(mItemDecoration);
      // Section headers span the full row, bags take a single cell
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override public int getSpanSize(int position) {
          // With four spans a bag takes one cell and a section header takes all four, so each
          // header sits on its own row and up to four bags follow per row.
          return ((ISSectionedBagsAdapter) mAdapter).isBagPosition(position) ? 1 : layoutManager.getSpanCount();
        }
      });
    } else {
      mItemDecoration = new ISGridBagDecoration(numBags);
      mBagsRecyclerView.addItemDecoration(mItemDecoration);
      mAdapter = new RecyclerView.Adapter() {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View view = new ISBagView(parent.getContext());
          return new RecyclerView.ViewHolder(view) {
          };
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          View view = holder.itemView;
          // A bag gets the unattended background only when the delivery is unattended and that
          // bag's location type is not shelf; every other case gets the plain bag background.
          boolean showUnattended = delivery.isUnattended() && bags.get(position).getLocationType() != ISBagLocation.BagLocationType.shelf;
          view.setBackgroundResource(showUnattended ? R.drawable.is_bag_unattended : R.drawable.is_bag );
        }

        @Override public int getItemCount() {
          // The cell count comes from the presenter's total, not from the size of the bags
          // collection.
          return numBags;
        }
      };
    }
    mBagsRecyclerView.setLayoutManager(layoutManager);
    mBagsRecyclerView.setAdapter(mAdapter);
    ILV.setVisibility(mBagsLayout, numBags > 0);

    mLabelTextView.setText(orderDeliveryController.getBagsLabel());
  }

  static class ViewItemsEvent {
    /**
     * Carries the bound delivery to whatever listens on the event bus for item list requests.
     */
    public final ISOrderDelivery delivery;

    public ViewItemsEvent(ISOrderDelivery delivery) {
      this.delivery = delivery;
    }
  }
}
