/*
 * Drives the bag-check card of the post-shopping list, where a delivery's bags are sorted into
 * shelf, fridge and freezer sections. When the card is shown, modifyContentStub inflates the
 * content once and builds or refreshes each section's horizontal bag list through
 * refreshBagLocationListForSection. A click on a bag comes back through onBagClicked, which
 * removes that bag, saves the delivery on an I/O thread and redraws that section. The primary
 * button moves on only when the bag count equals the delivery's bag-label count. Each delivery is
 * looked up from the adapter presenter by row position.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationSelectAdapter;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBagLocation.BagLocationType;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISCircularTextView;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILStringUtil;
import com.instacart.library.util.ILV;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSBagCheckLocationViewHolder extends ISPSCardViewHolder
        implements ISBagCheckLocationSelectAdapter.ISBagCheckLocationSelectAdapterView {

    @Inject ISFontApi mFontApi;
    @Inject ISOrderApi mOrderApi;
    @Inject ISFeatureApi mFeatureApi;
    @Inject ILEventBus bus;

    private ISPSBagCheckLocationViewHolder(View itemView, ISPSBagCheckAdapterPresenter presenter, ISPSCardClickListener adapter) {
        super(itemView, presenter, adapter);
        // Uses this class's ViewBinder, which also wires the primary action button's click to
        // onPrimaryBtnClicked.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Inflates the card layout without attaching it to parent, because the RecyclerView attaches
     * item views itself; the private constructor means holders are made only through this factory.
     */
    static ISPSViewHolder createViewHolder(ViewGroup parent, ISPSBagCheckAdapterPresenter presenter, ISPSCardClickListener adapter) {
        final View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSBagCheckLocationViewHolder(cardView, presenter, adapter);
    }

    @Override
    public void onBagClicked(BagLocationType bagLocationType, String bagLocationLabel) {
        // getAdapterPosition gives the row this holder is bound to now, so the delivery edited is
        // the one on screen.
        ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(getAdapterPosition());
        new ISOrderDeliveryPresenter(delivery).removeBag(bagLocationType, bagLocationLabel);
        // Persist the updated delivery off the main thread
        Completable.fromAction(() -> mOrderApi.update(delivery))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {}, throwable -> Timber.tag(TAG).w(throwable, "Exception on Bag Clicked"));
        // Redraws at once from the in-memory delivery without waiting for the save; a failed save
        // is only logged as a warning, so the list can show the removal even then.
        this.refreshBagLocationListForSection(delivery, bagLocationType);
    }

    @Override
    void modifyContentStub(int adapterPosition) {
        // Visibility is read from the presenter for the given position, not from the view, so a
        // recycled holder shows the state of its new row.
        final boolean cardContentVisible = mAdapterPresenter.isCardContentVisible(adapterPosition);

        // A ViewStub can be inflated only once and then leaves the view tree, so it is looked up
        // and inflated only the first time; later binds reuse mContentContainer.
        if (mContentContainer == null) {
            final ViewStub contentStub = (ViewStub) ((View)mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            contentStub.setLayoutResource(R.layout.is_postshopping_bagcheck_contentstub);
            mContentContainer = contentStub.inflate();
        }

        ILV.setVisibility(mContentContainer, cardContentVisible);
        if (cardContentVisible) {
            // Posted every time this method finds the card visible, not only on the first
            // inflation.
            bus.post(new ISPSCardOpenedEvent(3));
            ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(adapterPosition);
            // All three sections are refreshed so counts and lists match this position's delivery,
            // even if the holder last showed a different row.
            refreshBagLocationListForSection(delivery, BagLocationType.shelf);
            refreshBagLocationListForSection(delivery, BagLocationType.fridge);
            refreshBagLocationListForSection(delivery, BagLocationType.freezer);
        }
    }

    @Nullable @Override @OnClick(R.id.is_postShopping_cardActionPrimary)
    public void onPrimaryBtnClicked() {
        final ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(getAdapterPosition());
        // Example: with 4 bags recorded and 5 labels, the dialog appears and the parent's step is
        // skipped; with 5 and 5 the parent's handler runs.
        if ( (delivery.getBags().size() != delivery.getNumOfBagLabels())) {
            showBagCountMismatchDialog(delivery);
        } else {
            super.onPrimaryBtnClicked();
        }
    }

    private void showBagCountMismatchDialog(ISOrderDelivery delivery) {
        // A null listener on the OK button just closes the dialog and leaves the card where it
        // was.
        new AlertDialog.Builder(itemView.getContext())
                .setMessage(R.string.is_bagsCheck_countMismatch)
                .setPositiveButton(R.string.is_text_ok, null)
                .show();

    }

    private void refreshBagLocationListForSection(ISOrderDelivery delivery, BagLocationType bagLocationType) {
        // Relies on mContentContainer having been inflated by modifyContentStub.
        final LinearLayout bagCheckLocation = getBagCheckLocationContainerView(bagLocationType);

        final RecyclerView bagLocationList = ButterKnife.findById(bagCheckLocation, R.id.is_bagsCheck_bagList);
        final ISBagCheckLocationSelectAdapter adapter = (ISBagCheckLocationSelectAdapter)bagLocationList.getAdapter();

        final TextView bagQuantity = ButterKnife.findById(bagCheckLocation, R.id.is_bagsCheck_qty);
        final int numOfBagsForLocation = delivery.getBags().getTotalForLocationType(bagLocationType);
        // Rewritten on every call. Example: 1 shelf bag picks the plural resource's one form,
        // while 0 or 3 pick its other form.
        bagQuantity.setText(bagQuantity.getResources().getQuantityString(R.plurals.plural_num_bags, numOfBagsForLocation, numOfBagsForLocation));

        // No adapter yet means this section was never set up in this holder. So the styling,
        // add-bag listener, layout manager and item decoration are set only here; doing it on
        // every call would stack duplicate decorations.
        if (adapter == null) {
            final ISCircularTextView increase = ButterKnife.findById(bagCheckLocation, R.id.is_bagsCheck_qtyIncrease);

            increase.setTypeface(mFontApi.getFontAwesomeTypeface());
            increase.setBackgroundResource(R.color.is_white_0);
            increase.setStrokeColorRes(R.color.is_divider);
            increase.setStrokeWidth(R.dimen.is_divider);
            // The cast holds for holders made by createViewHolder, whose presenter parameter is
            // already an ISPSBagCheckAdapterPresenter.
            increase.setOnClickListener(view -> ((ISPSBagCheckAdapterPresenter) mAdapterPresenter).onAddBagClicked(bagLocationType));

            final TextView label = ButterKnife.findById(bagCheckLocation, R.id.is_bagsCheck_locationLabel);
            label.setText(ILStringUtil.capitalize(bagLocationType.name()));

            bagLocationList.setLayoutManager(new LinearLayoutManager(bagLocationList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            bagLocationList.addItemDecoration(new ISDividerItemDecorator(bagLocationList.getContext(), R.drawable.divider_spacing, true, false));

            // The holder is passed in as the adapter's view, which is how bag clicks reach
            // onBagClicked.
            final ISBagCheckLocationSelectAdapter newAdapter = new ISBagCheckLocationSelectAdapter(delivery, bagLocationType, this);
            bagLocationList.setAdapter(newAdapter);
        } else {
            // Later calls reuse the adapter and replace its items with the delivery's current
            // bags, then redraw the whole list.
            adapter.updateItems(delivery.getBags(), bagLocationType);
            adapter.notifyDataSetChanged();
        }

    }

    @NonNull
    private LinearLayout getBagCheckLocationContainerView(BagLocationType bagLocationType) {
        LinearLayout bagCheckLocation;
        // Maps each type to its section view, with fridge going to the refrigerator view. Any
        // other constant throws, so a new enum value needs a case here before it can be refreshed.
        switch (bagLocationType) {
            case shelf:
                bagCheckLocation = ButterKnife.findById(mContentContainer, R.id.is_bagCheck_shelf);
                break;
            case freezer:
                bagCheckLocation = ButterKnife.findById(mContentContainer, R.id.is_bagCheck_freezer);
                break;
            case fridge:
                bagCheckLocation = ButterKnife.findById(mContentContainer, R.id.is_bagCheck_refrigerator);
                break;
            default:
                throw new IllegalArgumentException("Unrecognized bag location type");
        }
        return bagCheckLocation;
    }

}
