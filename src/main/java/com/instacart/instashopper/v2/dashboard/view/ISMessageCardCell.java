/*
 * Shows a dashboard card either as an inbox message or as a plain titled card, with an icon, an
 * optional close button and a line of tap text. The constructor injects the analytics API,
 * onFinishInflate binds the child views, and setCard fills them and installs a row click handler.
 * That handler either opens the message or passes the card's URL to the listener. A listener set
 * through setOnDismissListener serves both the close button and the row click.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.communication.ISMessage;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISMessageCardCell extends LinearLayout implements ISCardCellIFace<ISMessageCardCell.Listener>,
        ISDismissable {
    @Inject ISAnalyticsApi mAnalyticsApi;

    @Bind(R.id.cell_message_card_icon_imageview) ImageView mIconImageView;
    @Bind(R.id.cell_message_card_title_textview) TextView mTitleTextView;
    @Bind(R.id.cell_message_card_message_textview) TextView mMessageTextView;
    @Bind(R.id.cell_message_card_close_imagebutton) ImageButton mCloseButton;
    @Bind(R.id.cell_message_card_tap_textview) TextView mTapTextView;
    private ISDashboardCard mCard;
    private ISOnDismissListener mOnDismissListener;

    public ISMessageCardCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Injection runs before inflation finishes, so the analytics field is filled before
        // onFinishInflate or setCard.
        ISDaggerUtil.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this, getRootView());

        ISV.expandActionBarButtonStrikeArea(this, new View[]{mCloseButton});

        // Limits the message to two lines for every card, whichever branch of setCard fills it.
        mMessageTextView.setMaxLines(2);
    }

    /**
     * The listener is not stored; the click lambdas capture it, so each call replaces the row
     * click handler. The presentation argument is not read.
     */
    @Override
    public void setCard(final Listener listener,
                        final ISDashboardPresentation presentation,
                        final ISDashboardCard card) {
        mCard = card;

        final ILImageRequestBuilder imageRequestBuilder = new ILImageRequestBuilder(
                listener.getInstaShopperApplication().getImageApi().getImageService(),
                card.getIconUrl());
        imageRequestBuilder.setImageView(mIconImageView);
        imageRequestBuilder.execute();

        // The message branch needs data, a message and a dismissable id that is null or lacks
        // "ShopperAppRelease"; a message card with the id "ShopperAppRelease_5" falls to the plain
        // branch.
        if (card.getData() != null && card.getData().getMessage() != null && (card.getDismissableId() == null || !card.getDismissableId().contains("ShopperAppRelease"))) {
            final ISMessage message = card.getData().getMessage();
            mTitleTextView.setText(message.getSubject());

            mMessageTextView.setText(Html.fromHtml(message.getBody()));

            setOnClickListener(view -> {
                listener.onInboxMessageSelected(message);
                // Opening a message dismisses the cell whenever a dismiss listener is set,
                // whatever the dismissable id.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(this);
                }
            });

        } else {
            mTitleTextView.setText(card.getTitle());
            mMessageTextView.setText(card.getDetailText());
            setOnClickListener(view -> {
                listener.handleUrl(card);
                // A URL tap dismisses only when the card also has a dismissable id.
                if (mOnDismissListener != null && card.getDismissableId() != null) {
                    mOnDismissListener.onDismiss(this);
                }
            });
        }

        // Explicit button text wins, then the order-issues default. When neither applies the tap
        // text is cleared, and the line is hidden when the card has no data.
        ILV.setVisibilityWeak(mTapTextView, true);
        if(!ILT.isEmpty(card.getButtonText())) {
            mTapTextView.setText(card.getButtonText());
        } else if (card.getType() == ISDashboardCard.CardType.order_issues) {
            mTapTextView.setText(R.string.text_tapto_reviewissues);
        } else if (card.getData() == null) {
            ILV.setVisibilityWeak(mTapTextView, false);
        } else {
            mTapTextView.setText(null);
        }

        // Same dismissable-id test the plain branch uses for the row click.
        ILV.setVisibility(mCloseButton, card.getDismissableId() != null);

        // If the title is empty hide it.
        ILV.setVisibility(mTitleTextView, ILT.isNotEmpty(mTitleTextView.getText().toString()));
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }

    /**
     * Call after onFinishInflate, since the close button is bound there; the row handlers read the
     * stored field when clicked.
     */
    @Override
    public void setOnDismissListener(final ISOnDismissListener listener) {
        mOnDismissListener = listener;
        mCloseButton.setOnClickListener(view -> listener.onDismiss(this));
    }

    public interface Listener extends ISDashboardCardListener {
        void onInboxMessageSelected(final ISMessage message);
    }
}
