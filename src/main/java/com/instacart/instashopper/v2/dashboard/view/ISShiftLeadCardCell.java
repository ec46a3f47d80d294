/*
 * Shows the shift lead's avatar and name on a dashboard card, with call and text buttons routed to
 * a Listener. onFinishInflate looks up the views and reads the avatar size. setCard loads a
 * rounded image at that size and attaches the button listeners. onClick either passes the lead's
 * phone number to the listener or hands the whole card to handleUrl.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.network.images.ILRoundedRectTransformation;

public class ISShiftLeadCardCell extends LinearLayout implements View.OnClickListener, ISCardCellIFace<ISShiftLeadCardCell.Listener> {
    private ImageView mAvatarImageView;
    private TextView mNameTextView;
    private ISDashboardCard mCard;
    private Listener mListener;
    private Button mCallButton;
    private Button mTextButton;
    private int mAvatarSize;

    public interface Listener extends ISDashboardCardListener {
        void onCallClick(String phoneNumber);
    }

    public ISShiftLeadCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mAvatarImageView = (ImageView) findViewById(R.id.cell_shiftlead_card_avatar_imageview);
        mNameTextView = (TextView) findViewById(R.id.cell_shiftlead_card_name_textview);

        mCallButton = (Button) findViewById(R.id.cell_shiftlead_card_call_button);
        mTextButton = (Button) findViewById(R.id.cell_shiftlead_card_text_button);

        // The pixel size is read once here. It is used as the target width and height and, halved,
        // as the corner radius.
        mAvatarSize = getResources().getDimensionPixelSize(R.dimen.is_avatar);
    }

    @Override
    public void setCard(Listener listener, ISDashboardPresentation presentation, ISDashboardCard card) {
        mCard = card;
        mListener = listener;

        // Without a shift lead, the button listeners are removed so a reused cell cannot fire
        // clicks for an earlier lead. The avatar and name are left unchanged.
        if (card.getData() == null || card.getData().getShiftLead() == null) {
            mCallButton.setOnClickListener(null);
            mTextButton.setOnClickListener(null);
            return;
        }

        ISDriver shiftLead = card.getData().getShiftLead();

        ILImageRequestBuilder builder = new ILImageRequestBuilder(listener.getInstaShopperApplication().getImageApi().getImageService(), card.getIconUrl());
        builder.setImageView(mAvatarImageView);
        // A corner radius of half the side makes the square avatar round. For example, a 96 px
        // avatar gets a 48 px radius.
        builder.setTransformation(new ILRoundedRectTransformation(mAvatarSize / 2));
        builder.setTargetHeight(mAvatarSize);
        builder.setTargetWidth(mAvatarSize);
        builder.execute();

        mNameTextView.setText(shiftLead.getFullName());

        mCallButton.setOnClickListener(this);
        mTextButton.setOnClickListener(this);
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cell_shiftlead_card_call_button:
                // The listeners are attached only after setCard has found a shift lead, so this
                // chain runs only when that data is present.
                mListener.onCallClick(mCard.getData().getShiftLead().getPhone());
                break;
            case R.id.cell_shiftlead_card_text_button:
                // The text button does not use the phone number. The whole card goes to the
                // listener's URL handler instead.
                mListener.handleUrl(mCard);
                break;

        }
    }

}
