/*
 * Fills one row of a RecyclerView list with an order delivery: the customer's avatar or initials,
 * full name, delivery info text, a badge and an optional redelivery label. The constructor binds
 * the layout's views into the annotated fields. setOrderDelivery stores the delivery that
 * setOnClickListener and displayIfIsRedeliveryText later read, so it must be called before
 * displayIfIsRedeliveryText and before any click. The avatar image loads asynchronously and
 * replaces the initials only if it arrives.
 */
package com.instacart.instashopper.v2.batch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.presenter.ISUserPresenter;
import com.instacart.instashopper.v2.util.ISCircleTransformation;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ISOrderDeliveryViewHolder extends RecyclerView.ViewHolder
{
    static final int LAYOUT_ID = R.layout.row_order_delivery;

    public interface OnDeliveryClickedListener
    {
        void onDeliveryClicked(ISOrderDelivery orderDelivery);
    }

    @Bind(R.id.is_deliveryRow_avatar) ImageView mAvatar;
    @Bind(R.id.is_deliveryRow_avatarBadge) ISBadgeTextView mAvatarBadge;
    @Bind(R.id.is_deliveryRow_avatarInitials) TextView mAvatarInitials;
    @Bind(R.id.is_deliveryRow_customerName) TextView mCustomerName;
    @Bind(R.id.is_deliveryRow_info) TextView mInfo;
    @Bind(R.id.is_deliveryRow_redelivery) TextView mIsRedeliveryTextView;
    @Bind(R.id.is_deliveryRow_button) Button mButton;

    private ISOrderDelivery mOrderDelivery;

    public ISOrderDeliveryViewHolder(View view)
    {
        super(view);

        ButterKnife.bind(this, view);
    }

    /**
     * Initials are made visible first, so the row shows something while the avatar loads, or for
     * good when the user has no avatar URL.
     */
    public void setOrderDelivery(ISBatch batch, ISOrderDelivery orderDelivery)
    {
        mOrderDelivery = orderDelivery;

        ISOrderDeliveryPresenter orderDeliveryPresenter = new ISOrderDeliveryPresenter(mOrderDelivery);

        String avatarInitials = ISUserPresenter.getInitials(mOrderDelivery.getUser());
        mAvatarInitials.setText(avatarInitials);
        ILV.setVisibility(mAvatarInitials, true);

        ISImageApi imageApi = ISV.getApplication(mAvatar.getContext())
                .getImageApi();

        if (ILT.isNotEmpty(mOrderDelivery.getUser().getAvatarUrl()))
        {
            ILImageRequestBuilder imageRequestBuilder =
                    new ILImageRequestBuilder(imageApi.getImageService(), mOrderDelivery.getUser()
                            .getAvatarUrl());

            // Picasso calls back into this Target: a loaded bitmap is drawn into mAvatar and hides
            // the initials, while a failure leaves the initials showing.
            Target target = new Target()
            {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
                {
                    mAvatar.setImageBitmap(bitmap);
                    ILV.setVisibility(mAvatarInitials, false);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable)
                {
                    ILV.setVisibility(mAvatarInitials, true);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable)
                {
                }
            };
            imageRequestBuilder.setTarget(target);
            imageRequestBuilder.setTransformation(new ISCircleTransformation());
            imageRequestBuilder.execute();
        }

        mCustomerName.setText(ISUserPresenter.getFullName(mOrderDelivery.getUser()));

        // The info text depends on the batch's workflow state as well as on the delivery, and
        // setInformationText can later overwrite it.
        mInfo.setText(orderDeliveryPresenter.getDeliveryInfo(batch.getWorkflowState(), mInfo.getResources()));

        mAvatarBadge.setBadge(batch, mOrderDelivery, false);
    }

    public void setOnClickListener(OnDeliveryClickedListener listener)
    {
        // The lambda reads mOrderDelivery when the row is clicked, not when the listener is
        // registered, so it reports whatever delivery was last set on this holder.
        itemView.setOnClickListener(view -> listener.onDeliveryClicked(mOrderDelivery));
    }

    public void setInformationText(String informationText)
    {
        mInfo.setText(informationText);
        // A null or empty text hides the info view instead of leaving a blank line.
        boolean visibility = !TextUtils.isEmpty(informationText);
        ILV.setVisibility(mInfo, visibility);
    }

    public void displayIfIsRedeliveryText()
    {
        boolean isRedelivery = mOrderDelivery.isRedelivery();
        ILV.setVisibility(mIsRedeliveryTextView, isRedelivery);
    }

    /**
     * Exposes the row button so callers can set its text or listener; this class never configures
     * it.
     */
    public Button getButton()
    {
        return mButton;
    }
}
