/*
 * Renders a dashboard card with an icon, title, detail text, one or two action buttons and an
 * optional close button, and reports taps to a listener. setCard fills the views and wires clicks.
 * onClick maps the tapped view's id to a button index or to a dismiss, and setStyle recolours
 * secondary buttons. The child views are found in onFinishInflate, so setCard and onClick need
 * inflation to have finished.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILV;

public class ISConfirmableCardCell extends FrameLayout implements View.OnClickListener, ISCardCellIFace<ISConfirmableCardCell.Listener> {

    /**
     * Replaced on every setCard call and used by onClick, so it stays null until a card is bound.
     */
    private Listener mListener;
    private ISDashboardCard mCard;

    private ImageView mIconImageView;
    private TextView mTitleTextView;
    private TextView mSubtitleTextView;
    private Button mLeftButton;
    private Button mRightButton;
    private View mCloseButton;

    public ISConfirmableCardCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the first button without a check, so the card needs at least one button; an empty
     * array throws ArrayIndexOutOfBoundsException. The presentation argument is not read.
     */
    @Override
    public void setCard(final Listener listener,
                        final ISDashboardPresentation presentation,
                        final ISDashboardCard card) {
        mCard = card;
        mListener = listener;

        final ILImageRequestBuilder builder = new ILImageRequestBuilder(
                listener.getInstaShopperApplication().getImageApi().getImageService(),
                card.getIconUrl());
        builder.setImageView(mIconImageView);
        builder.execute();

        final ISDashboardCard.CardButton cardButton = card.getButtons()[0];

        mTitleTextView.setText(card.getTitleGeneratedTemplate());
        mSubtitleTextView.setText(card.getDetailText());

        mLeftButton.setText(cardButton.getTitle());
        setStyle(cardButton, mLeftButton);

        // With three buttons only the first two are shown; with one button the right button is
        // hidden and gets no click listener.
        final boolean hasTwoButtons = card.getButtons().length >= 2;
        ILV.setVisibility(mRightButton, hasTwoButtons);

        if (hasTwoButtons) {
            final ISDashboardCard.CardButton cardButton2 = card.getButtons()[1];
            mRightButton.setText(cardButton2.getTitle());
            mRightButton.setOnClickListener(this);
            setStyle(cardButton2, mRightButton);
        }

        mLeftButton.setOnClickListener(this);
        // The close button is shown and clickable only for cards with a dismissable id.
        if (mCard != null && mCard.getDismissableId() != null) {
            ILV.setVisibility(mCloseButton, true);
            mCloseButton.setOnClickListener(this);
        } else {
            ILV.setVisibility(mCloseButton, false);
        }
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }

    /**
     * Each case reads the button at the index setCard used for that view, and index 1 exists
     * whenever the right button was made visible.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.cell_confirmable_card_left_button:
                mListener.onConfirmButtonClick(mCard, mCard.getButtons()[0]);
                break;
            case R.id.cell_confirmable_card_right_button:
                mListener.onConfirmButtonClick(mCard, mCard.getButtons()[1]);
                break;
            case R.id.cell_confirmable_card_close_imageview:
                mListener.onDismiss(mCard);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIconImageView = (ImageView) findViewById(R.id.cell_confirmable_card_icon_imageview);
        mTitleTextView = (TextView) findViewById(R.id.cell_confirmable_card_title_textview);
        mSubtitleTextView = (TextView) findViewById(R.id.cell_confirmable_card_subtitle_textview);
        mLeftButton = (Button) findViewById(R.id.cell_confirmable_card_left_button);
        mRightButton = (Button) findViewById(R.id.cell_confirmable_card_right_button);
        mCloseButton = findViewById(R.id.cell_confirmable_card_close_imageview);
    }

    /**
     * Only the styles "secondary" and "cancel" get blue text and a gray bordered background; other
     * styles leave the button unchanged, and a null style throws NullPointerException.
     */
    private void setStyle(final ISDashboardCard.CardButton cardButton,
                          final Button button) {
        final boolean hasSecondaryStyle = cardButton.getStyle().equals("secondary")
                || cardButton.getStyle().equals("cancel");
        if (hasSecondaryStyle) {
            final ColorStateList textColor = ContextCompat.getColorStateList(button.getContext(), R.color.is_blue_2);
            final int backgroundResourceId = R.drawable.button_gray_bordered_selector;

            button.setTextColor(textColor);
            button.setBackgroundResource(backgroundResourceId);
        }
    }

    /**
     * Raised with the card and the tapped button for either action button, or with the card alone
     * for a close tap.
     */
    public interface Listener extends ISDashboardCardListener {
        void onConfirmButtonClick(final ISDashboardCard card,
                                  final ISDashboardCard.CardButton cardButton);

        void onDismiss(final ISDashboardCard card);
    }
}
