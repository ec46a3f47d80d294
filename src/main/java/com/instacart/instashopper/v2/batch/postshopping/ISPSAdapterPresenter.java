/*
 * Drives a list of step cards in which, when the batch holds several deliveries, each delivery's
 * section opens with a header row. Global adapter positions are mapped to a delivery and a local
 * index by walking deliveries in shopping order and adding each non-empty section's item count
 * plus one header. Subclasses supply the per-section counts, item types, titles, buttons and view
 * holders. Each card's status and time spent live in an ISBatchInputState stored on its delivery
 * under a key made of workflow state and item type. Selecting a card stops the previous card's
 * timer, starts the new one, marks it opened and asks the view to redraw both rows, and
 * sendCardTrackingInformation later reports each step to analytics on the io scheduler.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchInputState;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.util.ILT;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

abstract
public class ISPSAdapterPresenter {

    /**
     * Passed to doTimeTracking to start a card's timer; false stops it.
     */
    private static final boolean START_TIMING = true;

    //region final tags

    //need to have a presence in each subclass to display the class that fired
    final String TAG = getClass().getSimpleName();

    //endregion

    //region Presenter Variables

    private final ISFontApi mFontApi;
    /**
     * The batch whose workflow state prefixes every state key and which every analytics event is
     * built with.
     */
    final ISBatch mBatch;
    final ISBatchPresenter mBatchPresenter;
    final ISAnalyticsApi mAnalyticsApi;
    final ISPSAdapterPresenterView mView;

    //endregion

    //region variables
    int mSelectedPosition;
    //endregion

    //region STATIC CONSTANTS

    final static int PS_STEP_DELIVERY_HEADER = 0;

    //endregion

    //region Initialization
    ISPSAdapterPresenter(ISBatch batch,
                         ISFontApi fontApi,
                         ISAnalyticsApi analyticsApi,
                         ISPSAdapterPresenterView view) {
        mFontApi = fontApi;

        //region batch presenter and batch stuff
        mBatch = batch;
        mBatchPresenter = new ISBatchPresenter(batch);
        //endregion

        mAnalyticsApi = analyticsApi;
        mView = view;
        // In a multi-delivery batch row 0 is the first delivery's header, so the first card starts
        // at row 1; a single-delivery list has no header rows and starts at 0.
        mSelectedPosition = mBatchPresenter.isMultiBatch() ? 1 : 0;

        // Runs in the constructor, so the subclass overrides reached through
        // getDeliveryForRowPosition and getItemType run before any subclass fields are assigned.
        doTimeTracking(mSelectedPosition, START_TIMING); //true == start tracking time
    }

    public CompositeDisposable getDisposables() {
        return mView.getDisposables();
    }

    ISErrorView getErrorView() {
        return mView.getErrorHandlerView();
    }

    /**
     * True only when the selected card is the last row, is done, and the search for the next
     * actionable card from it lands on that same last row.
     */
    boolean shouldMoveToNextScreen() {
        int lastCardIndex = getItemCount() - 1;
        return
                getNextActionableCardPosition(mSelectedPosition) == lastCardIndex
                        && mSelectedPosition == lastCardIndex
                        && getBatchInputStatus(mSelectedPosition) == ISBatchInputState.CARD_STATE_DONE
                ;
    }


    long getBatchId() {
        return mBatchPresenter.getBatchId();
    }

    //maps a global adapter position to the card's type within its delivery section
    int getItemType(int adapterPosition) {
        // Header rows are recognised elsewhere by this returning PS_STEP_DELIVERY_HEADER.
        return getItemTypeForSection(
                getCardPositionIndexInSection(adapterPosition),
                getDeliveryForRowPosition(adapterPosition));
    }


    //given a global adapter position we need a local index
    //which determines the step number and type
    int getCardPositionIndexInSection(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        int deliveryIndex = mBatchPresenter.getOrderDeliveryIndexForShopping(delivery);
        boolean isMultiBatch = mBatchPresenter.isMultiBatch();
        int count = 0;
        for (int i = 0; i < deliveryIndex; i++) {
            ISOrderDelivery earlierDelivery = mBatchPresenter.getOrderDeliveryForShopping(i);
            int earlierDeliveryItemCount = getItemCountInSectionWithoutHeader(earlierDelivery);
            // Empty sections take no rows, matching getItemCount and getDeliveryForRowPosition;
            // all three must count the same way or positions drift.
            if (isMultiBatch && earlierDeliveryItemCount > 0) {
                count += earlierDeliveryItemCount + 1; //+1 for the header
            }
        }
        return adapterPosition - count;
    }

    int getItemCount() {
        if (!mBatchPresenter.isMultiBatch()) {
            // Here the constant is used as row 0, which in a single-delivery batch always resolves
            // to the only delivery; no header row is added to the count.
            ISOrderDelivery delivery = getDeliveryForRowPosition(PS_STEP_DELIVERY_HEADER);
            return getItemCountInSectionWithoutHeader(delivery);
        } else {
            int count = 0;
            int deliveriesSize = mBatchPresenter.getOrderDeliveryCount();
            for (int i = 0; i < deliveriesSize; i++) {
                ISOrderDelivery delivery = mBatchPresenter.getOrderDeliveryForShopping(i);
                int sectionItemCount = getItemCountInSectionWithoutHeader(delivery);
                //this could happen also when there is not data in a section for whatever reason
                if (sectionItemCount > 0) {
                    // With sections of 3, 0 and 2 items the total is (3 + 1) + (2 + 1) = 7.
                    count = count + sectionItemCount + 1; //+1 for the header
                }
            }
            return count;
        }
    }

    abstract int getItemCountInSectionWithoutHeader(ISOrderDelivery delivery);

    abstract int getItemTypeForSection(int itemPositionForSection, ISOrderDelivery delivery);

    void setSelectedPosition(int newSelectedPosition) {
        final int previousSelectedPosition = mSelectedPosition;

        // Negative positions clamp to 0, and a position exactly equal to the item count wraps to
        // 0; with 7 rows, 7 becomes 0.
        mSelectedPosition = Math.max(newSelectedPosition, 0);

        if (mSelectedPosition == getItemCount()) {
            mSelectedPosition = 0;
        }

        //stop timing the previous card, start timing the new one
        if (previousSelectedPosition != mSelectedPosition) {
            boolean STOP_TIMING = false;
            doTimeTracking(previousSelectedPosition, STOP_TIMING);

            doTimeTracking(mSelectedPosition, START_TIMING);
        }
        // Always marks the card opened, but updateDeliveryStepStatus leaves a done card done.
        updateDeliveryStepStatus(mSelectedPosition, ISBatchInputState.CARD_STATE_OPENED);

        // Redraws both rows so the old card collapses and the new one expands.
        mView.notifyItemsChanged(previousSelectedPosition, mSelectedPosition);
    }

    int getNextActionableCardPosition(int cardAdapterPosition) {
        // Header rows count as completed, so the search starts even when called on a header.
        boolean isAlreadyCompleted = getItemType(cardAdapterPosition) == PS_STEP_DELIVERY_HEADER ||
                ISBatchInputState.CARD_STATE_DONE == getBatchInputStatus(cardAdapterPosition);

        // Scans forward one row per step, skipping headers and done cards, and returns the first
        // card that is not done. After the last row it wraps to 0 unless the search began at row
        // 0, and it gives up after as many steps as there are rows, returning the last row.
        // Example with headers at 0 and 4: from done row 2 with row 3 done, row 4 is skipped and
        // row 5, not done, is returned.
        if (isAlreadyCompleted) {
            int start = 0;
            int itemCount = getItemCount();
            int nextCardPosition = cardAdapterPosition;
            while (start < itemCount) {
                if (getItemType(nextCardPosition) == PS_STEP_DELIVERY_HEADER) {
                    start++;
                    nextCardPosition++;
                    continue;
                }

                boolean isCompleted = ISBatchInputState.CARD_STATE_DONE == getBatchInputStatus(nextCardPosition);
                if (isCompleted) {
                    start++;
                    nextCardPosition++;
                    if (nextCardPosition == itemCount && cardAdapterPosition != 0) {
                        //wrap around to the start
                        nextCardPosition = 0;
                    }
                } else {
                    return nextCardPosition;
                }
            }
            return itemCount - 1;
        } else {
            return cardAdapterPosition;
        }
    }

    boolean isBtnActionsVisible(int cardAdapterPosition) {
        return isCardContentVisible(cardAdapterPosition);
    }

    boolean isPrimaryBtnVisible(int cardAdapterPosition) {
        return isBtnActionsVisible(cardAdapterPosition);
    }

    /**
     * Compares a position the caller saved earlier with the current selection.
     */
    boolean listChanged(int selectedPosition) {
        return selectedPosition != mSelectedPosition;
    }

    /**
     * Exactly one card is open at a time: the selected one. Collapsed header, content, title and
     * buttons all derive from this.
     */
    boolean isOpened(int cardAdapterPosition) {
        return mSelectedPosition == cardAdapterPosition;
    }

    void sendCardTrackingInformation() {
        // Runs the whole walk on the io scheduler; the delivery sets it reads are concurrent sets,
        // so other threads may add or remove states meanwhile.
        Completable
                .fromAction(() -> {
                    int count = 0;
                    int itemCount = getItemCount();
                    /* a global counter for actions across all deliveries */
                    while (count < itemCount) {
                        // Header rows carry no step and produce no event.
                        if (getItemType(count) == PS_STEP_DELIVERY_HEADER) {
                            count++;
                            continue;
                        }

                        ISOrderDelivery delivery = getDeliveryForRowPosition(count);

                        String statusKey = getKeyForBatchInputState(count);
                        // Looks up the card's state, creating an empty one if the card was never
                        // touched.
                        ISBatchInputState state = getBatchInputState(delivery, statusKey);

                        ISAnalyticsDataBuilder event =
                                ISAnalyticsDataBuilder.forTracking("batch_step.completed")
                                .with(mBatch)
                                .with(delivery);

                        //region time tracking data...
                        List<ISAnalyticsDataBuilder.TimeInterval> timeIntervals = state.getTimeIntervalsSpentOnCard();
                        if (ILT.isNotEmpty(timeIntervals)) {
                            ISAnalyticsDataBuilder.TimeInterval timeInterval = timeIntervals.get(0);
                            // Sends the first recorded interval as the event's interval and the
                            // full list as the accumulated total.
                            event = event.with(timeInterval)
                                    .with("total_time_accumulated", timeIntervals);
                        }
                        //endregion

                        String stepName = getCardNameForTracking(count);

                        // The first card with no tracking name ends the walk, so later cards, even
                        // in other deliveries, are not reported.
                        if (ILT.isEmpty(stepName))
                            break;

                        //region section and delivery section==delivery -- row==item/step in delivery
                        int section = getCardPositionIndexInSection(count);
                        //this is an artificial number introduced and needs to be subtracted
                        if (mBatchPresenter.isMultiBatch())
                            section--;

                        int deliveryIndexForShopping = mBatchPresenter.getOrderDeliveryIndexForShopping(delivery);
                        event = event
                                .with("step_section", deliveryIndexForShopping)
                                .with("step_row", section)
                                .with("from_step", stepName);
                        //endregion

                        mAnalyticsApi.track(event);

                        count++;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {

                        },
                        throwable -> {
                            // Failures are only logged under the subclass's TAG; nothing is
                            // retried.
                            Timber.tag(TAG).w(throwable, "Error when sending card tracking information");
                        });
    }

    //region BATCH and DELIVERY methods

    ISOrderDelivery getDeliveryForRowPosition(int rowPosition) {
        boolean isMultiBatch = mBatchPresenter.isMultiBatch();
        if (!isMultiBatch) {
            return mBatchPresenter.getOrderDeliveryForShopping(0);
        }

        ISOrderDelivery delivery = null;
        int deliveryCount = 0;
        int count = 0;
        // Adds whole sections until the running row total passes rowPosition, so the last delivery
        // visited owns that row. With sections of 3 and 2, row 3 stops after the first delivery
        // (total 4) and row 5 after the second (total 7).
        while (count <= rowPosition) {
            try {
                delivery = mBatchPresenter.getOrderDeliveryForShopping(deliveryCount);
                int sectionItemCount = getItemCountInSectionWithoutHeader(delivery);
                if (sectionItemCount > 0) {
                    count += sectionItemCount + 1; //+1 for the header
                }
                deliveryCount++;
            } catch (Throwable ex) {
                // Any failure while walking is logged with the position, both counters and the
                // batch's deliveries, then rethrown unchanged to the caller.
                Timber
                        .tag(TAG)
                        .w("getDeliveryForRowPosition exception " +
                                        "adapterPosition %s, itemIndex %s, deliveryIndex %s " +
                                        "for batch %s deliveries %s",
                                rowPosition, count, deliveryCount,
                                mBatch, mBatch.getDeliveriesForShopping());
                throw ex;
            }
        }
        return delivery;
    }

    String getDeliveryRowHeaderText(Resources rs, int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter presenter = new ISOrderDeliveryPresenter(delivery);
        String customerName = presenter.getCustomerName();

        // The string resource is formatted with the customer name and the delivery's badge label
        // as its two arguments.
        return rs.getString(
                R.string.is_psd_deliveryRowHeader,
                customerName,
                getDeliveryRowBadgeLabel(adapterPosition));
    }

    //given delivery at position get the label if you can
    String getDeliveryRowBadgeLabel(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        return mBatchPresenter.getDeliveryBadgeLabel(delivery);
    }
    ///endregion

    void updateDeliveryStepStatus(int adapterPosition, int cardStatus) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);

        initializeBatchInputState(delivery);

        String statusKey = getKeyForBatchInputState(adapterPosition);

        ISBatchInputState state = getBatchInputState(delivery, statusKey);
        // Finishing a card closes its running time interval even if the card was already done.
        if (ISBatchInputState.CARD_STATE_DONE == cardStatus)
            state.stopTimeTracker();
        //once complete it always is, can not go back to in progress
        if (ISBatchInputState.CARD_STATE_DONE != state.getCardStatus())
            state.setCardStatus(cardStatus);
    }

    boolean isCardCollapsedHeaderVisible(int cardAdapterPosition) {
        return !isOpened(cardAdapterPosition);
    }

    @ColorRes
    int getDeliveryRowBadgeColor(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        return mBatchPresenter.getDeliveryBadgeColor(delivery);
    }

    //render with FontAwesome unless the card is not started yet
    Typeface getCardHeaderBadgeFontFace(
            int adapterPosition,
            Typeface defaultTypeface) {

        // Opened and done cards show an icon glyph, so they need the FontAwesome face; unopened
        // cards show a plain number in the caller's face.
        return (getBatchInputStatus(adapterPosition) != ISBatchInputState.CARD_STATE_UNOPENED) ?
                mFontApi.getFontAwesomeTypeface() : defaultTypeface;
    }

    String getCardHeaderBadgeText(Resources resources, int cardAdapterPosition) {
        String text;
        switch (getBatchInputStatus(cardAdapterPosition)) {
            case ISBatchInputState.CARD_STATE_OPENED:
                text = resources.getString(
                        mFontApi.getFontAwesomeResourceId(resources, "fa-ellipsis-h"));
                break;
            case ISBatchInputState.CARD_STATE_DONE:
                text = resources.getString(
                        mFontApi.getFontAwesomeResourceId(resources, "fa-check"));
                break;
            // Numbers are 1-based and continue across deliveries. Single delivery: row 0 shows
            // "1". Multi-delivery: the row minus the delivery's shopping index removes the header
            // rows before it except its own, so with sections of 3 and 2 row 1 shows "1" and row 5
            // shows 5 - 1 = "4".
            default: //default case and NOT_STARTED is numbers, needs to include deliveries
                if (!mBatchPresenter.isMultiBatch()) {
                    text = String.valueOf(cardAdapterPosition + 1);
                } else { //multi batch case the numbering skips the delivery header rows
                    ISOrderDelivery delivery = getDeliveryForRowPosition(cardAdapterPosition);
                    int deliveryPosition = mBatchPresenter.getOrderDeliveryIndexForShopping(delivery);
                    int adjustedCardAdapterPosition = cardAdapterPosition - deliveryPosition;
                    text = String.valueOf(adjustedCardAdapterPosition);
                }
        }
        return text;
    }

    @ColorRes
    int getCardHeaderStatusColor(int cardAdapterPosition) {
        // Green marks a done card; every other status uses the hint colour.
        int cardHeaderBadgeColor = ISBatchInputState.CARD_STATE_DONE == getBatchInputStatus(cardAdapterPosition) ?
                R.color.is_green_1 : R.color.is_text_hint;
        return cardHeaderBadgeColor;
    }

    @StringRes
    abstract int getCardCollapsedHeaderTitleFor(int cardAdapterPosition);

    abstract String getCardTitle(Resources resources, int cardAdapterPosition);

    abstract String getCardHint(Resources resources, int cardAdapterPosition);

    boolean isCardContentVisible(int cardAdapterPosition) {
        return !isCardCollapsedHeaderVisible(cardAdapterPosition);
    }

    boolean isCardTitleVisible(int cardAdapterPosition) {
        return isCardContentVisible(cardAdapterPosition);
    }

    abstract boolean isCardHintPresent(int cardAdapterPosition);

    /**
     * Badges only tell deliveries apart, so they show only when there is more than one.
     */
    boolean isCardTitleBadgeVisible(int cardAdapterPosition) {
        return mBatchPresenter.isMultiBatch();
    }

    abstract boolean isSecondaryBtnPresent(int cardAdapterPosition);

    abstract boolean isPrimaryBtnEnabled(int cardAdapterPosition);

    abstract String getPrimaryBtnText(Resources rs, int cardAdapterPosition);

    abstract String getSecondaryBtnText(Resources rs, int cardAdapterPosition);

    abstract ISPSViewHolder
    newViewHolderFor(
            ViewGroup viewGroup,
            int viewType,
            ISPSCardViewHolder.ISPSCardClickListener listener);


    /**
     * Reading a status creates the card's state as a side effect when none exists yet.
     */
    int getBatchInputStatus(int cardAdapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(cardAdapterPosition);
        initializeBatchInputState(delivery);
        String statusKey = getKeyForBatchInputState(cardAdapterPosition);
        ISBatchInputState state = getBatchInputState(delivery, statusKey);
        return state.getCardStatus();
    }

    void clearKeyForBatchInputState(int cardAdapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(cardAdapterPosition);
        initializeBatchInputState(delivery);
        String statusKey = getKeyForBatchInputState(cardAdapterPosition);
        ISBatchInputState state = getBatchInputState(delivery, statusKey);
        // Drops the card's state, so the next lookup under this key starts a fresh state with no
        // status or time intervals.
        delivery.mBatchInputStateSet.remove(state);
    }

    void initializeBatchInputState(ISOrderDelivery delivery) {
        // Lazily creates the delivery's state set under the delivery's lock so two threads cannot
        // each install their own set; a concurrent set lets sendCardTrackingInformation iterate it
        // while other calls add or remove states.
        synchronized (delivery) {
            if (delivery.mBatchInputStateSet == null)
                delivery.mBatchInputStateSet =
                        Collections.newSetFromMap(new ConcurrentHashMap<>());
        }
    }

    ISBatchInputState getBatchInputState(ISOrderDelivery delivery, String statusKey) {
        // Holding the delivery's lock makes the search and the add one step, so callers of this
        // method never create two states for one key.
        synchronized (delivery) {
            initializeBatchInputState(delivery);
            //search the existing set for the status
            for (ISBatchInputState status : delivery.mBatchInputStateSet) {
                // Keys match ignoring case.
                if (status.getKey().equalsIgnoreCase(statusKey))
                    return status;
            }

            //create new status and add to set
            ISBatchInputState state = new ISBatchInputState(statusKey);
            delivery.mBatchInputStateSet.add(state);
            return state;
        }
    }

    String getKeyForBatchInputState(int cardAdapterPosition) {
        //includes the batch work flow state...
        String workflowState = mBatch.getWorkflow().getState().name();
        // Keys are per workflow state and item type, for example "checkout_2", so a card's status
        // from one workflow state does not carry into another, and two rows of the same type in
        // one delivery share one state.
        return String.format("%s_%s", workflowState, getItemType(cardAdapterPosition));
    }

    private void doTimeTracking(int adapterPosition, boolean startTiming) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);

        String statusKey = getKeyForBatchInputState(adapterPosition);

        // getBatchInputState creates the set and state if needed, so timing works on a card never
        // opened before.
        ISBatchInputState state = getBatchInputState(delivery, statusKey);

        if (startTiming)
            state.startTimeTracker();
        else
            state.stopTimeTracker();
    }

    /**
     * Maps the workflow state and the card's item type to an analytics step name; any pair not
     * listed, including every header and any other workflow state, yields the empty string that
     * stops sendCardTrackingInformation.
     */
    private String getCardNameForTracking(int cardPositionIndex) {
        int itemType = getItemType(cardPositionIndex);
        String name = "";
        switch (mBatch.getWorkflow().getState()) {
            case customer_samples:
                switch (itemType) {
                    case 1:
                        name = "customer_sample.notes";
                        break;
                    case 2:
                        name = "customer_sample.scan";
                        break;
                }
                break;
            case checkout:
                switch (itemType) {
                    case 1:
                        name = "checkout.plu";
                        break;
                    case 2:
                        name = "checkout.alcohol";
                        break;
                    case 3:
                        name = "checkout.swipe";
                        break;
                }
                break;
            case receipt_sanity_check:
                switch (itemType) {
                    case 1:
                        name = "receipt_check.bag_count";
                        break;
                    case 2:
                        name = "receipt_check.total";
                        break;
                    case 3:
                        name = "receipt_check.photo";
                        break;
                    case 4:
                        name = "receipt_check.scan";
                        break;
                }
                break;
            // In this state only item types 2 and 3 have names; type 1 yields the empty string.
            case bags_check:
                switch (itemType) {
                    case 2:
                        name = "bag_check.print";
                        break;
                    case 3:
                        name = "bag_check.locations";
                        break;
                }
                break;
        }
        return name;
    }
    //endregion

    //region Helper Interface
    interface ISPSAdapterPresenterView {

        /**
         * Declared for the view to leave the card list.
         */
        void moveToNextScreen();

        /**
         * Receives the previous and the new selected position, not a range.
         */
        void notifyItemsChanged(int start, int end);

        ISErrorView getErrorHandlerView();

        /**
         * Supplies the disposables container that getDisposables exposes to subclasses.
         */
        CompositeDisposable getDisposables();
    }
    //endregion
}
