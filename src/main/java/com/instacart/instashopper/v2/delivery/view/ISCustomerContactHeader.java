/*
 * Shows a customer's avatar and contact preference with two buttons for reaching them by call or
 * text. setupViews stores the batch, delivery and listener, and starts an avatar load that uses
 * this view as the Picasso Target. It fills the description from the delivery's live-verify state,
 * then lets the computed preference choose the icon, texts and button labels. Each click
 * recomputes the preference from the stored batch and delivery, and reports "call" or "sms" to the
 * listener with whether the preferred button was used.
 */
package com.instacart.instashopper.v2.delivery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.presenter.ISUserPresenter;
import com.instacart.instashopper.v2.util.ISCircleTransformation;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Header showing the customer's contact preference. The primary button uses the preferred
 * method ("sms" or "call", calling when there is no preference) and the secondary button the other one.
 */
public class ISCustomerContactHeader extends LinearLayout implements View.OnClickListener, Target {
    private ImageView mCustomerAvatarImageView;
    private TextView mCustomerAvatarTextView;
    private TextView mPrefTextView;
    private TextView mPrefDescriptionTextView;
    private Button mSecondaryButton;
    private Button mPrimaryButton;
    private ImageView mPreferenceIconImageView;
    private CustomerContactViewListener mListener;
    /**
     * mDelivery and mBatch are kept so that clicks can recompute the preference after setupViews.
     */
    private ISOrderDelivery mDelivery;
    private ISBatch mBatch;

    public ISCustomerContactHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        mCustomerAvatarImageView = (ImageView) findViewById(R.id.list_customer_call_header_avatar_imageview);
        mCustomerAvatarTextView = (TextView) findViewById(R.id.list_customer_contact_header_avatar_textview);
        mPreferenceIconImageView = (ImageView) findViewById(R.id.list_customer_contact_header_preference_imageview);
        mPrefTextView = (TextView) findViewById(R.id.list_customer_contact_header_preference_textview);
        mPrefDescriptionTextView = (TextView) findViewById(R.id.list_customer_contact_header_preference_description_textview);
        mPrimaryButton = (Button) findViewById(R.id.list_customer_contact_header_primary_button);
        mSecondaryButton = (Button) findViewById(R.id.list_customer_contact_header_secondary_button);
    }

    /**
     * Needs onFinishInflate to have run and a delivery with a user.
     */
    public void setupViews(ISBatch batch, ISOrderDelivery delivery, CustomerContactViewListener listener) {
        mBatch = batch;
        mDelivery = delivery;
        mListener = listener;
        // No branch below hides the secondary button, so both buttons show after setupViews.
        ILV.setVisibility(mSecondaryButton, true);

        final String firstName = delivery.getUser().getFirstName();
        final String initials = ISUserPresenter.getInitials(delivery.getUser());
        mCustomerAvatarTextView.setText(initials);
        // The initials show until onBitmapLoaded hides them, and stay if the load fails.
        ILV.setVisibility(mCustomerAvatarTextView, true);
        ISImageApi imageApi = ((ISApplication) getContext().getApplicationContext()).getImageApi();
        ILImageRequestBuilder imageRequestBuilder = new ILImageRequestBuilder(imageApi.getImageService(), mDelivery.getUser().getAvatarUrl());
        imageRequestBuilder.setTarget(this);
        imageRequestBuilder.setTransformation(new ISCircleTransformation());
        imageRequestBuilder.execute();

        ISOrderDeliveryPresenter orderDeliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        // In live verify the description is cleared so a preference branch can fill it; otherwise
        // it holds the verification warning parsed from HTML.
        if (orderDeliveryPresenter.isLiveVerify()) {
            ILV.setVisibility(mSecondaryButton, true);
            mPrefDescriptionTextView.setText("");
        } else {
            mPrefDescriptionTextView.setText(Html.fromHtml(getContext().getString(R.string.text_contact_dont_contact_until_verification)));
        }

        // The switch needs a non-null result, since switching on a null String throws
        // NullPointerException.
        String preferredCommunication = orderDeliveryPresenter.computeContactPreference(mBatch);

        switch (preferredCommunication) {
            case "call":
                ILV.setVisibility(mPreferenceIconImageView, true);
                mPreferenceIconImageView.setImageResource(R.drawable.icon_phone);
                mPrefTextView.setText(getResources().getString(R.string.format_customer_wants_a_call, mDelivery.getUser().getFirstName()));
                // The reach-the-customer text goes in only when the description is still empty,
                // that is in live verify. Otherwise the verification warning is kept.
                if (TextUtils.isEmpty(mPrefDescriptionTextView.getText())) {
                    mPrefDescriptionTextView.setText(R.string.text_make_sure_to_reach_customer);
                }
                mPrimaryButton.setText(getContext().getString(R.string.format_call, firstName));
                mSecondaryButton.setText(getContext().getString(R.string.format_text, firstName));
                break;
            case "sms":
                ILV.setVisibility(mPreferenceIconImageView, true);
                mPreferenceIconImageView.setImageResource(R.drawable.icon_text);
                mPrefTextView.setText(getResources().getString(R.string.format_customer_wants_a_text, mDelivery.getUser().getFirstName()));
                if (TextUtils.isEmpty(mPrefDescriptionTextView.getText())) {
                    mPrefDescriptionTextView.setText(R.string.text_make_sure_to_reach_customer);
                }
                // The labels are the reverse of "call": text goes on the primary button and call
                // on the secondary.
                mPrimaryButton.setText(getContext().getString(R.string.format_text, firstName));
                mSecondaryButton.setText(getContext().getString(R.string.format_call, firstName));
                break;
            // Any other value lands here and always overwrites the description, even the
            // verification warning. Call stays primary, matching getPrimaryPreference's mapping of
            // non-"sms" values to "call".
            default:
                ILV.setVisibility(mPreferenceIconImageView, false);
                mPrefTextView.setText(getResources().getString(R.string.format_customer_prefers_not_to_be_contacted, mDelivery.getUser().getFirstName()));
                mPrefDescriptionTextView.setText(R.string.text_context_customer_only_if_necessary);
                mPrimaryButton.setText(getContext().getString(R.string.format_call, firstName));
                ILV.setVisibility(mSecondaryButton, true);
                mSecondaryButton.setText(getContext().getString(R.string.format_text, firstName));
                break;
        }

        // Both buttons share this listener; onClick tells them apart by view id.
        mPrimaryButton.setOnClickListener(this);
        mSecondaryButton.setOnClickListener(this);
    }

    /**
     * Recomputed on every click from the stored batch and delivery rather than cached from
     * setupViews. No preference gives "call", as the primary button is labelled.
     */
    private String getPrimaryPreference(){
        String preference = new ISOrderDeliveryPresenter(mDelivery).computeContactPreference(mBatch);
        return "sms".equals(preference) ? "sms" : "call";
    }

    private String getSecondaryPreference(){
        String secondaryPreference;
        // "call" (also given for no preference) maps to "sms", and "sms" to "call".
        switch (getPrimaryPreference()) {
            case "call":
                secondaryPreference = "sms";
                break;
            default:
                secondaryPreference = "call";
                break;
        }
        return secondaryPreference;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.list_customer_contact_header_primary_button:
                // The primary button reports its method with isPreferred true; the secondary
                // reports the opposite method with false. For an "sms" preference that gives
                // ("sms", true) and ("call", false).
                mListener.onContactCustomer(getPrimaryPreference(), true);
                break;
            case R.id.list_customer_contact_header_secondary_button:
                mListener.onContactCustomer(getSecondaryPreference(), false);
                break;
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Hiding the initials lets the loaded round avatar show in their place.
        mCustomerAvatarImageView.setImageBitmap(bitmap);
        ILV.setVisibility(mCustomerAvatarTextView, false);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // On failure the initials stay as the avatar.
        ILV.setVisibility(mCustomerAvatarTextView, true);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    /**
     * preferredMethod is always "call" or "sms"; isPreferred is true only for the primary button.
     */
    public interface CustomerContactViewListener {
        void onContactCustomer(String preferredMethod, boolean isPreferred);
    }
}
