/*
 * Runs the customer contact flow for one delivery. It reads the batch and delivery ids from the
 * launching intent and looks the delivery up again on each use. A contact request goes straight
 * through only for a primary method the presenter allows; anything else shows a confirmation
 * dialog first. The dialog's answer returns over the event bus to an anonymous subscriber, which
 * is registered while a warning is pending and dropped in onStop(). A missing delivery finishes
 * the activity.
 */
package com.instacart.instashopper.v2.delivery;

import android.os.Bundle;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBaseBatchActivity;
import com.instacart.instashopper.v2.batch.ISCallController;
import com.instacart.instashopper.v2.delivery.view.ISCustomerContactHeader;
import com.instacart.instashopper.v2.fragments.ISConfirmationDialogFragment;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISChatMessageSkeleton;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base Activity class for contacting the customer.
 * Handles the contact flow
 */
abstract class ISBaseContactActivity extends ISBaseBatchActivity implements ISCustomerContactHeader.CustomerContactViewListener {

    /**
     * The dialog's button events are matched against this code so that answers from other
     * confirmation dialogs on the same bus are ignored.
     */
    private static final int CONFIRMATION_CODE_CONTACT_METHOD = 1;
    /**
     * Both ids default to -1 when the intent lacks the extra.
     */
    protected long mBatchId;
    protected long mDeliveryId;

    @Inject
    ISPushDbApi mPushDbApi;
    @Inject
    ISOrderApi mOrderApi;
    @Inject
    ISAnalyticsApi mAnalyticsApi;
    @Inject
    Lazy<ISColorFilterCache> mColorFilterCacheLazy;

    /**
     * Set when a warning is shown and not reset here, so every later onStart() registers the
     * listener again.
     */
    private String mContactMethod;
    /**
     * Null whenever no subscriber is registered, which is the signal registerBusListener() checks.
     */
    private Object mBusListener;
    protected final List<ISOrderItem> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A warning dialog may still be showing from before the stop, so its answer must reach us.
        if (mContactMethod != null) {
            registerBusListener();
        }
    }

    @Override
    protected void onStop() {
        // Clearing the reference makes the next registerBusListener() build and register a fresh
        // subscriber.
        if (mBusListener != null) {
            getEventBus().unregisterSilently(mBusListener);
            mBusListener = null;
        }

        super.onStop();
    }

    @Override
    public void onContactCustomer(String contactMethod, boolean primary) {
        ISOrderDelivery orderDelivery = getDelivery();

        if (orderDelivery == null) {
            Timber.tag(TAG).d("onContactCustomer: getDelivery() returns NULL !");
            finish();
            return;
        }

        ISOrderDeliveryPresenter presenter = new ISOrderDeliveryPresenter(orderDelivery);
        // Only the primary method with canContactUser() true skips the dialog; for example
        // primary=true but canContactUser()=false, or any non-primary tap, shows the warning
        // instead.
        if (primary && presenter.canContactUser()) {
            doContactCustomer(contactMethod);
        } else {
            showContactWarning(contactMethod);
        }
    }

    protected void doContactCustomer(String contactMethod) {
        // Methods other than "call" and "sms" do nothing, and a null method throws
        // NullPointerException from the string switch.
        switch (contactMethod) {
            case "call":
                ISCallController callController = new ISCallController(this, getDelivery(), mBatchId);
                // The disposable returned for the call is tracked in mDisposables.
                mDisposables.add(callController.callCustomer(mUiDisposables));
                break;
            case "sms":
                // The chat screen is opened with a skeleton built from only the delivery id.
                ISChatIface chatMessageSkeleton = new ISChatMessageSkeleton(mDeliveryId);
                ISActivityUtil.startChatLogActivity(this, chatMessageSkeleton, mPushDbApi);
                break;
        }
    }

    protected ISOrderDelivery getDelivery() {
        // The delivery is fetched by id on every call, so it can be null and callers check for
        // that.
        return mOrderApi.findDelivery(mDeliveryId);
    }

    private void showContactWarning(String contactMethod) {
        ISOrderDelivery orderDelivery = getDelivery();
        if (orderDelivery == null) {
            Timber.tag(getClass().getSimpleName()).d(".showContactWarning: getDelivery() is NULL !");
            finish();
            return;
        }

        // The method is stored before registering so both the dialog handlers and a later
        // onStart() can read it.
        mContactMethod = contactMethod;
        registerBusListener();

        String title;
        String message;
        String positiveButtonText = getString(R.string.is_text_ok);
        String negativeButtonText;

        ISOrderDeliveryPresenter presenter = new ISOrderDeliveryPresenter(orderDelivery);
        String preferredContact = presenter.computeContactPreference(getBatch());
        int contactNameResourceId;
        switch (preferredContact) {
            case "sms":
                title = getString(R.string.format_contact_alerttitle, getString(R.string.text_texted));
                message = getString(R.string.format_contact_alertmessage,
                        getString(R.string.text_texting),
                        getString(R.string.text_call),
                        getString(R.string.text_call)
                );
                contactNameResourceId = R.string.text_call;

                negativeButtonText = getString(R.string.format_i_needto, getString(contactNameResourceId));
                break;
            case "call":
                title = getString(R.string.format_contact_alerttitle, getString(R.string.text_called));
                message = getString(R.string.format_contact_alertmessage,
                        getString(R.string.text_calling),
                        getString(R.string.text_text),
                        getString(R.string.text_text)
                );
                contactNameResourceId = R.string.text_text;

                negativeButtonText = getString(R.string.format_i_needto, getString(contactNameResourceId));
                break;
            default: {
                title = getString(R.string.text_no_contact_alerttitle);
                message = getString(R.string.format_no_contact_alertmessage);
                contactNameResourceId = "sms".equals(contactMethod)
                        ? R.string.text_text
                        : R.string.text_call;

                negativeButtonText = getString(R.string.format_i_needto, getString(contactNameResourceId));
            }
        }

        // This event is tracked every time the warning appears, whichever branch built the text.
        mAnalyticsApi.track("communications.wrong_preference_warning_shown");
        ISConfirmationDialogFragment confirmationDialogFragment =
            ISConfirmationDialogFragment.newInstance(
                CONFIRMATION_CODE_CONTACT_METHOD, title, message,
                positiveButtonText, negativeButtonText);

        confirmationDialogFragment.show(getFragmentManager(), ISConfirmationDialogFragment.TAG);
    }

    private void registerBusListener() {
        if (mBusListener == null) {
            // The subscriber is built and registered once, and stays until onStop() clears it.
            mBusListener = new Object() {
                @Subscribe
                public void onConfirmationPositiveEvent(ISConfirmationDialogFragment.ConfirmationPositiveEvent event) {
                    // The OK answer only records the cancel, with the stored method, the delivery
                    // and the batch.
                    if (event.getConfirmationCode() == CONFIRMATION_CODE_CONTACT_METHOD) {
                        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("communications.wrong_preference_cancel_button")
                                                                  .with("type", mContactMethod)
                                                                  .with(getDelivery())
                                                                  .with(getBatch()));
                    }
                }

                @Subscribe
                public void onConfirmationNegativeEvent(ISConfirmationDialogFragment.ConfirmationNegativeEvent event) {
                    if (event.getConfirmationCode() == CONFIRMATION_CODE_CONTACT_METHOD) {
                        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("communications.wrong_preference_button")
                                                                  .with("type", mContactMethod)
                                                                  .with(getDelivery())
                                                                  .with(getBatch()));

                        // Going ahead uses the method stored when the warning was shown, because
                        // the event does not carry it.
                        doContactCustomer(mContactMethod);
                    }
                }
            };
            getEventBus().register(mBusListener);
        }
    }

}
