/*
 * FrameLayout whose annotated fields are filled by ButterKnife once inflation finishes. setupViews
 * then fills in the customer's initials, full name, a call prompt and the call-button label from
 * an ISUser. The initials show first while an avatar request, with a circle transformation, runs
 * with this view as the Picasso Target. The bitmap callbacks either swap in the image and hide the
 * initials or leave the initials showing. Call-button clicks go to the listener passed to
 * setupViews.
 */
package com.instacart.instashopper.v2.delivery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.ISUser;
import com.instacart.instashopper.v2.model.presenter.ISUserPresenter;
import com.instacart.instashopper.v2.util.ISCircleTransformation;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Header showing the customer's avatar and name with a button to call them.
 */
public class ISCustomerCallHeader extends FrameLayout implements View.OnClickListener, Target {
    /**
     * These fields are package-visible because the binder class assigns them directly.
     */
    @Bind(R.id.list_customer_call_header_avatar_imageview) ImageView mCustomerAvatarImageView;
    @Bind(R.id.list_customer_call_header_avatar_textview) TextView mCustomerAvatarTextView;
    @Bind(R.id.list_customer_call_header_name_textview) TextView mCustomerNameTextView;
    @Bind(R.id.list_customer_call_header_message_textview) TextView mMessageTextView;
    @Bind(R.id.list_customer_call_header_call_button) Button mCallButton;

    private CustomerCallViewListener mListener;

    public ISCustomerCallHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after inflation ensures the ids resolve; the fields are null before this point.
        ButterKnife.bind(this, this);
    }

    /**
     * Needs onFinishInflate to have run and a non-null user; it stores the listener that onClick
     * later uses.
     */
    public void setupViews(ISUser user, CustomerCallViewListener listener) {
        mListener = listener;
        final String initials = ISUserPresenter.getInitials(user);
        mCustomerAvatarTextView.setText(initials);
        // The initials show until an avatar arrives and stay if loading fails.
        ILV.setVisibility(mCustomerAvatarTextView, true);
        ISImageApi imageApi = ((ISApplication) getContext().getApplicationContext()).getImageApi();
        ILImageRequestBuilder imageRequestBuilder = new ILImageRequestBuilder(imageApi.getImageService(), user.getAvatarUrl());
        // Registering this view as the target routes the load result to onBitmapLoaded or
        // onBitmapFailed below.
        imageRequestBuilder.setTarget(this);
        imageRequestBuilder.setTransformation(new ISCircleTransformation());
        imageRequestBuilder.execute();
        mCustomerNameTextView.setText(ISUserPresenter.getFullName(user));
        String firstName = user.getFirstName();
        // The first name is the format argument for both the message and the button label.
        String messageText = getResources().getString(R.string.button_call_customer_to_review_changes, firstName);
        mMessageTextView.setText(messageText);
        String preferredCommunication = getResources().getString(R.string.format_call, firstName);
        mCallButton.setText(preferredCommunication);
        mCallButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the call button's id is handled; clicks from other views are ignored.
        switch (view.getId()) {
            case R.id.list_customer_call_header_call_button:
                mListener.onCallCustomer();
                break;
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Hiding the initials lets the loaded image show in their place.
        mCustomerAvatarImageView.setImageBitmap(bitmap);
        ILV.setVisibility(mCustomerAvatarTextView, false);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        ILV.setVisibility(mCustomerAvatarTextView, true);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    public interface CustomerCallViewListener {
        void onCallCustomer();
    }
}
