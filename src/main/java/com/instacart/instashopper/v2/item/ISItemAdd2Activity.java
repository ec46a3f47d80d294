/*
 * Activity where a custom item is entered by hand: name, alcohol switch, unit-or-weight choice,
 * quantity and price. RxBinding streams push every input change into ISItemAdd2Presenter, and the
 * presenter drives visibility, labels, validation and the request parameters back through the
 * PresenterView methods. onCreate must find the delivery first; only then does hookView create the
 * presenter, progress handler and watchers that nearly every other method relies on. Submitting
 * queues a put-or-post job, returns to batch picking, shows a notification and tracks the fill
 * time; scanning leaves for the scanner, and this screen ends when a request-25 result comes back
 * OK.
 */
package com.instacart.instashopper.v2.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.fragments.ISConfirmationDialogFragment;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.job.ISPutOrPostCustomItemServerTapeJob;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.view.ISCurrencyEditText;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.ISOrderItemChangeNotifier;
import com.instacart.instashopper.v2.view.ISToolbarChat;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.network.ILMetaInfoNetworkResponse;
import com.instacart.library.util.ILStringUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Screen for manually entering a custom item (name, alcohol flag, quantity/weight and price).
 */
public class ISItemAdd2Activity extends ISBaseActivity implements ISItemAdd2Presenter.PresenterView {

    /**
     * Only read in hookToolbar, where get first produces the cache.
     */
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISDbApi mDbapi;

    @Inject ISOrderApi mOrderApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISWorkflowStateMachine mWorkflowStateMachine;
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISDemoModeApi mDemoModeApi;
    @Inject ISOfflineModeApi mOfflineModeApi;

    @Bind(R.id.is_additem2_btnscan) Button mScanBtn; //Can be gone
    @Bind(R.id.is_additem2_name) EditText mName; //Can be prefilled
    @Bind(R.id.is_additem2_namelabel) TextView mNameLabel;
    @Bind(R.id.is_additem2_qty) RadioGroup mItemTypeChoice; //Cannot be gone
    @Bind(R.id.is_additem2_total) TextView mTotal; //Can be gone
    @Bind(R.id.is_additem2_totallabel) TextView mTotalLabel; //Can be gone
    @Bind(R.id.is_additem2_typeentry) LinearLayout mTypeEntriesParent; //Can be gone
    @Bind(R.id.is_additem2_typepriceinput) ISCurrencyEditText mPriceInput;
    @Bind(R.id.is_additem2_typepricelabel) TextView mItemPriceLabel;
    @Bind(R.id.is_additem2_typeqtyinput) EditText mQtyInput;
    @Bind(R.id.is_additem2_typeqtylabel) TextView mItemQtyLabel;
    @Bind(R.id.is_toolbar) ISToolbarChat mToolbarChat;
    @Bind(R.id.is_additem2_alcohol) Switch mAlcoholChoice; //Cannot be gone
    @Bind(R.id.is_additem2_btnadd) Button mAddBtn; //Cannot be gone
    /**
     * Created in hookView; startScanner shows it, and it is hidden again in onActivityResult for
     * anything but an OK request 25, and in onUpdateResponse.
     */
    ISDialogManager.ProgressBarHandler mProgressBarHandler;

    /**
     * Submit event prepared in onCreate with delivery and batch; createOrderItemChange adds the
     * fill time and sends it.
     */
    private ISAnalyticsDataBuilder mTrackingDataToFillCustomItem;
    private ISAnalyticsDataBuilder.TimeInterval mTimeToFillCustomItemThisSession;
    /**
     * Created in hookView, so it stays null when onCreate stops early for a missing delivery.
     */
    private ISItemAdd2Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class runs;
        // this screen installs its own toolbar in hookToolbar.
        mIsActionBarEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_add_2);
        // Must follow setContentView, because the binder looks views up in the inflated layout and
        // fails on any missing id.
        ButterKnife.bind(this);
        if (mFeatureApi.hasSuppressScreenLock())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final ISOrderDelivery delivery = mOrderApi.findDelivery(getIntent());
        final ISBatch batch = mOrderApi.findBatch(getIntent());
        // Without a delivery the requested id (-1 when the extra is absent) is logged, the
        // dashboard is opened and the activity finishes, leaving the presenter, progress handler
        // and tracking fields null.
        if (delivery == null) {
            long orderDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);
            Timber.tag(TAG).w(new IllegalArgumentException("Could not find an order delivery id=" + orderDeliveryId), "");
            ISActivityUtil.showDashboard(this);
            finish();
        } else {
            hookView();
            mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("customitem.open")
                    .with(delivery)
                    .with(batch)
            );

            mTrackingDataToFillCustomItem = ISAnalyticsDataBuilder.forTracking("customitem.submit")
                    .with(delivery)
                    .with(batch);

            // Measures how long filling in the custom item takes; stopped when the item is submitted.
            mTimeToFillCustomItemThisSession = new ISAnalyticsDataBuilder.TimeInterval();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 25 is the one passed to the item pick and item add detail screens; an OK
        // result from them ends this screen with a "fetch" intent as its own result. Any other
        // result hides the progress bar shown by startScanner and goes on to the base class.
        if (requestCode == 25 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent("fetch"));
            finish();
        } else {
            mProgressBarHandler.hide();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getNameForAnalytics() {
        return "batch.picking.item_replacement_search.manual_entry";
    }

    @Override
    protected void addCustomTracking(ISAnalyticsDataBuilder builder) {
        final ISBatch batch = mOrderApi.findBatch(mPresenter.getBatchId());
        builder
                .with(batch)
                .with("order_item_id", Long.valueOf(mPresenter.getOrderItemId()));
    }

    @Override
    public void reloadView() {
        final boolean isScanButtonVisible = mPresenter.isScanButtonVisible();
        ILV.setVisibility(isScanButtonVisible, mScanBtn);

        final boolean isBottomSectionVisible = mPresenter.isBottomSectionVisible();
        ILV.setVisibility(isBottomSectionVisible, mTotalLabel);
        ILV.setVisibility(isBottomSectionVisible, mTotal);
        ILV.setVisibility(isBottomSectionVisible, mTypeEntriesParent);

        // Labels, hints, input type, filters, total and button state are only rewritten while the
        // bottom section is visible, so hidden inputs keep their last settings.
        if (isBottomSectionVisible) {
            mItemQtyLabel.setText(mPresenter.getLabelTextForQty());
            mItemPriceLabel.setText(mPresenter.getLabelTextForPrice());
            mQtyInput.setHint(mPresenter.getHintTextForQty());
            mQtyInput.setInputType(mPresenter.getQtyInputType());
            mQtyInput.setFilters(mPresenter.getQtyInputFilters());
            mTotal.setText(getString(R.string.format_money_amount_with_currency, mPresenter.getTotals()));
            mTotal.setAlpha(mPresenter.getTotalsAlpha());
            mAddBtn.setEnabled(mPresenter.isAddItemBtnEnabled());
        }

    }

    @Override
    public void setErrorOnName(@StringRes int errorTitle, @StringRes int errorMessage) {
        // Only the message is shown; a message id of 0 or less becomes null, which removes any
        // error from the field.
        mName.setError(getNullableBtnText(errorMessage));
    }

    @Override
    public void setErrorOnQty(@StringRes int errorTitle, @StringRes int errorMessage) {
        mQtyInput.setError(getNullableBtnText(errorMessage));
    }

    @Override
    public void setErrorOnPrice(@StringRes int errorTitle, @StringRes int errorMessage) {
        mPriceInput.setError(getNullableBtnText(errorMessage));
    }

    @Override
    public void showAlertDialog(@StringRes int title, String message, @StringRes int positiveButtonText,
                                @StringRes int negativeButtonTxt) {
        // onConfirmationNegativeEvent checks for confirmation code 1, so choosing the negative
        // button on this dialog still submits the item.
        final ISConfirmationDialogFragment confirmationDialog = ISConfirmationDialogFragment.newInstance(1,
                getNullableBtnText(title), message,
                getNullableBtnText(positiveButtonText), getNullableBtnText(negativeButtonTxt));
        confirmationDialog.show(getFragmentManager(), ISConfirmationDialogFragment.TAG);

        final ISOrderDelivery delivery = mOrderApi.findDelivery(getIntent());
        final ISBatch batch = mOrderApi.findBatch(getIntent());
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("customitem.warning_shown")
                .with(delivery)
                .with(batch)
                .with("warning_message", message)
        );
    }

    @Override
    public Context getContext() {
        return (Context) this;
    }

    @Override
    public void showItemPickDetailActivity(ISItem prefilledItem) {
        // Both detail screens receive the presenter's ids, the prefilled item, scanner as the
        // set-via source and request code 25, which onActivityResult matches.
        final long batchId = mPresenter.getBatchId();
        final long orderDeliveryId = mPresenter.getOrderDeliveryId();
        final long orderItemId = mPresenter.getOrderItemId();
        ISActivityUtil.showItemPickDetailActivity(this, batchId, orderDeliveryId, orderItemId, prefilledItem,
                ISOrderItem.OrderItemSetVia.scanner, 25);
    }

    @Override
    public void showItemAddDetailActivity(ISItem prefilledItem) {
        final long batchId = mPresenter.getBatchId();
        final long orderDeliveryId = mPresenter.getOrderDeliveryId();
        final long orderItemId = mPresenter.getOrderItemId();
        ISActivityUtil.showItemAddDetailActivity(this, batchId, orderDeliveryId, orderItemId, prefilledItem,
                ISOrderItem.OrderItemSetVia.scanner, 25);
    }

    @OnClick(R.id.is_additem2_btnscan) public void onScanBtnClicked() {
        final ISBatch batch = mOrderApi.findBatch(getIntent());
        startScanner(batch);
        final ISOrderDelivery delivery = mOrderApi.findDelivery(getIntent());
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("customitem.scan")
                .with(delivery)
                .with(batch)
        );
    }

    @OnClick(R.id.is_additem2_btnadd) public void onAddBtnClicked() {
        // Submits only when the presenter's check, called with both flags true, returns false;
        // otherwise nothing more happens here.
        if (!mPresenter.validationFailsBeforeProcessing(true, true)) {
            createOrderItemChange();
        }
    }

    @Subscribe
    public void onConfirmationNegativeEvent(ISConfirmationDialogFragment.ConfirmationNegativeEvent event) {
        // Otto delivers the dialog's negative event here; only code 1, used by showAlertDialog's
        // warning, leads to a submit.
        if (event.getConfirmationCode() == 1) {
            createOrderItemChange();
        }
    }

    private void createOrderItemChange() {
        // The presenter builds the request parameters from its own state, the demo-mode flag and
        // the database and feature APIs; they go to the queued job below and are not sent from
        // this method.
        HashMap<String, Object> paramsForItemAddRequest =
                mPresenter.buildOrderItemParamsForRequest(this, mOrderApi, mDemoModeApi.isDemoMode(),
                        mDbapi, mFeatureApi);
        final long batchId = mPresenter.getBatchId();
        final long orderDeliveryId = mPresenter.getOrderDeliveryId();
        final long orderItemId = mPresenter.getOrderItemId();
        final ISOrderDelivery orderDelivery = mOrderApi.findDelivery(orderDeliveryId);
        final ISOrderItem orderItem = mOrderApi.findOrderItem(batchId, orderItemId);
        ISPutOrPostCustomItemServerTapeJob.add(mJobQueue, orderDelivery, orderItem,
                null, paramsForItemAddRequest);

        // An id above -1 marks a replacement, so 0 already counts as one, while -1 means nothing
        // is being replaced.
        final boolean isItemReplacement = (mPresenter.getOrderItemToBeReplacedId() > -1);
        final ISBatch batch = mOrderApi.findBatch(batchId);
        ISActivityUtil.showBatchPickingActivity(this, batch, mWorkflowStateMachine, null);
        // Replacements get REPLACED; otherwise FOUND is shown only when no order item was found or
        // its item is user-added, and any other order item gets no notification.
        if (isItemReplacement) {
            ISOrderItemChangeNotifier.showOrderItemNotification((Context) this,
                    ISOrderItemChangeNotifier.OrderItemAction.REPLACED, orderDelivery);
        } else if (orderItem == null || orderItem.getItem().isUserAdded()) {
            ISOrderItemChangeNotifier.showOrderItemNotification((Context) this,
                    ISOrderItemChangeNotifier.OrderItemAction.FOUND, orderDelivery);
        }
        // stop ends the interval started in onCreate, and its result is attached to the submit
        // event before tracking.
        mAnalyticsApi.track(
            mTrackingDataToFillCustomItem.with(mTimeToFillCustomItemThisSession.stop())
        );
    }

    private Flowable<CharSequence> watchPriceInputChanges() {
        // skip(1) drops the value RxBinding emits on subscription, so only real edits reach the
        // presenter; the parsed amount from getAmount is forwarded as a string rather than the
        // typed characters. LATEST keeps only the newest value when the consumer lags.
        return RxTextView.textChanges(mPriceInput).skip(1)
                .doOnNext((x) -> mPresenter.setItemPrice(String.valueOf(mPriceInput.getAmount())))
                .toFlowable((io.reactivex.BackpressureStrategy.LATEST));
    }

    private Flowable<CharSequence> watchQuantityInputChanges() {
        return RxTextView.textChanges(mQtyInput).skip(1)
                .doOnNext((qtyInput) -> mPresenter.setItemQty(qtyInput))
                .toFlowable((io.reactivex.BackpressureStrategy.LATEST));
    }

    private Flowable<Boolean> watchAlcoholTypeVisibility() {
        // No skip here: the current switch state is emitted on subscription and reaches the
        // presenter before any tap.
        return RxCompoundButton.checkedChanges(mAlcoholChoice)
                .doOnNext((isCheckedChange) -> mPresenter.setAlcoholChecked(isCheckedChange))
                .toFlowable(BackpressureStrategy.LATEST);
    }

    private Flowable<CharSequence> watchNameVisibility() {
        return RxTextView.textChanges(mName)
                .doOnNext((name) -> mPresenter.setItemName(name))
                .toFlowable((io.reactivex.BackpressureStrategy.LATEST));
    }

    private Disposable watchCombinedUserInputChanges() {
        // combineLatest fires only after every source has emitted; since price and quantity skip
        // their first value, the add button and error marks are not refreshed here until both have
        // been edited at least once. Example: after a name and a quantity but no price, this
        // combiner has not run yet and the button keeps the state set by reloadView.
        return (Disposable) Flowable.combineLatest(watchNameVisibility(), watchAlcoholTypeVisibility(),
                watchPriceInputChanges(), watchQuantityInputChanges(),
                (nameChanges, isAlcoholTypeChanges, priceInputChanges, quantityInputChanges) -> {
                    // The combined values are ignored: each doOnNext has already pushed its change
                    // to the presenter, so the presenter's state is read instead.
                    final boolean isButtonEnabled = mPresenter.isAddItemBtnEnabled();
                    mAddBtn.setEnabled(isButtonEnabled);
                    mPresenter.markInvalidInputs();
                    return true;
                })
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this));
    }

    // Forwards the unit/weight selection to the presenter.
    private Disposable watchItemChoiceSelection() {
        // skip(1) drops the group's initial checked id; ids other than the unit and weight
        // buttons, such as -1 when nothing is checked, change nothing.
        return RxRadioGroup.checkedChanges(mItemTypeChoice).skip(1)
                .subscribe((checkedViewId) -> {
                    switch (checkedViewId) {
                        case R.id.is_additem2_typeunit:
                            mPresenter.setItemChoiceSelection(true);
                            break;
                        case R.id.is_additem2_typeweight:
                            mPresenter.setItemChoiceSelection(false);
                            break;
                        default:
                            //Nothing
                            break;
                    }
                });
    }

    private Disposable watchAllChanges() {
        // Disposing the composite stops the radio-group watcher and the combined input watcher
        // together.
        return new CompositeDisposable(watchItemChoiceSelection(), watchCombinedUserInputChanges());
    }


    private void hookView() {
        // The presenter comes first because the toolbar badge, the alcohol default and reloadView
        // below all read from it.
        mPresenter = new ISItemAdd2Presenter(getIntent(), this, mOrderApi);

        hookToolbar(R.string.is_reviewChanges_addItem);
        mProgressBarHandler = new ISDialogManager.ProgressBarHandler(this);

        final String name = getIntent().getStringExtra("name");
        mName.setText("");
        mName.append(ILT.ifEmpty(name, ""));
        mNameLabel.setText(ILStringUtil.capitalize(getString(R.string.header_name)));

        // Price entry is capped at 2000 and shows the currency symbol resource as its prefix.
        mPriceInput.setMaxAmountAllowed(2000d);
        mPriceInput.setPrefix(getNullableBtnText(R.string.text_currency_symbol));

        // Watchers subscribe before the default alcohol state is set, so that value also reaches
        // the presenter through the switch watcher; the composite is kept in mUiDisposables.
        final Disposable combinedDisposable = watchAllChanges();
        mUiDisposables.add(combinedDisposable);

        mAlcoholChoice.setChecked(mPresenter.isAlcoholBtnCheckedByDefault());
        // reloadView runs last so the first screen shows the presenter's state after all defaults
        // are in place.
        reloadView();
    }

    private void hookToolbar(@StringRes int prevResultAlertTitle) {
        // The toolbar becomes the action bar with the up arrow shown and the bar's own title
        // hidden; the title is set on the toolbar itself.
        setSupportActionBar(mToolbarChat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final Drawable closeIcon = ISV.getDrawableMutated(this, R.drawable.is_close_black);
        // First use of the Lazy cache: the close icon is tinted with its gray filter.
        closeIcon.setColorFilter(mLazyColorFilterCache.get().getGray5IconColorFilter());
        mToolbarChat.setNavigationIcon(closeIcon);
        mToolbarChat.setTitle(getNullableBtnText(prevResultAlertTitle));
        mToolbarChat.setBadge(mOrderApi.findBatch(mPresenter.getBatchId()),
                mOrderApi.findDelivery(mPresenter.getOrderDeliveryId()));
    }

    /**
     * Follows the same navigation and notification rules as createOrderItemChange, driven by a
     * network response: the progress bar is hidden first, and a failed response goes to
     * handleError.
     */
    private void onUpdateResponse(ILMetaInfoNetworkResponse response) {
        mProgressBarHandler.hide();
        if (response.isSuccess()) {
            final long batchId = mPresenter.getBatchId();
            final long orderItemId = mPresenter.getOrderItemId();
            final boolean isItemReplacement = (mPresenter.getOrderItemToBeReplacedId() > -1);

            final ISBatch batch = mOrderApi.findBatch(batchId);
            ISActivityUtil.showBatchPickingActivity(this, batch, mWorkflowStateMachine, null);
            final ISOrderItem orderItem = mOrderApi.findOrderItem(batchId, orderItemId);
            final ISOrderDelivery delivery = mOrderApi.findDelivery(getIntent());
            if (isItemReplacement) {
                ISOrderItemChangeNotifier.showOrderItemNotification(this,
                        ISOrderItemChangeNotifier.OrderItemAction.REPLACED, delivery);
            } else if (orderItem == null || orderItem.getItem().isUserAdded()) {
                ISOrderItemChangeNotifier.showOrderItemNotification(this,
                        ISOrderItemChangeNotifier.OrderItemAction.FOUND, delivery);
            }

        } else {
            handleError(response);
        }
    }

    private void startScanner(ISBatch batch) {
        mProgressBarHandler.show();
        final long orderDeliveryId = mPresenter.getOrderDeliveryId();
        // The order item comes from the intent while the delivery id comes from the presenter; the
        // progress bar shown above stays up until onActivityResult runs.
        final ISOrderItem orderItem = mOrderApi.findOrderItem(getIntent());
        ISActivityUtil.scanUpc(this, "add",
                batch.getId(), orderDeliveryId, orderItem, mFeatureApi);
    }

    @Nullable
    private String getNullableBtnText(@StringRes int id) {
        // Resource ids of 0 or less map to null, so callers pass 0 for no text; for example
        // setErrorOnName with a message id of 0 clears the field's error.
        return id <= 0 ? null : getString(id);
    }
}
