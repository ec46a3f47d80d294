/*
 * Builds in the constructor a header row (icon, bold title, close control), a detail line and a
 * right-aligned button row, then fills them from a dashboard card on each setCard call. The cell
 * may be reused for another card, so setCard resets every part it touches: text, visibility, click
 * targets and the button row. The card is kept so that the dismiss callback, which receives only
 * this view, can get the card back through getCard.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

/**
 * Cell for a notification card: icon, title and detail text, then one button per card button.
 * Tapping the cell opens the card's URL, tapping a button opens the button's URL. A card with a
 * dismissable id shows a close control. Its rows are built here, so its layout needs only this
 * view.
 */
public class ISNotificationCardCell extends LinearLayout implements ISCardCellIFace<ISNotificationCardCell.Listener>,
        ISDismissable {

    private final ImageView mIconImageView;
    private final TextView mTitleTextView;
    private final TextView mCloseTextView;
    private final TextView mDetailTextView;
    private final LinearLayout mButtonsLayout;
    /**
     * Set on each setCard call.
     */
    private ISDashboardCard mCard;
    /**
     * Stored so the close click uses the listener given last.
     */
    private ISOnDismissListener mOnDismissListener;

    public ISNotificationCardCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mIconImageView = new ImageView(context);
        // 32 dp in pixels; at density 2.0 the icon is 64 by 64.
        int iconSize = (int) (32 * getResources().getDisplayMetrics().density);
        header.addView(mIconImageView, new LayoutParams(iconSize, iconSize));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTypeface(null, Typeface.BOLD);
        // Zero width with weight 1 makes the title take the space left by the icon and close
        // control, keeping the close control at the end.
        header.addView(mTitleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mCloseTextView = new TextView(context);
        mCloseTextView.setText("\u00d7");
        mCloseTextView.setTextSize(24);
        header.addView(mCloseTextView);
        addView(header);

        mDetailTextView = new TextView(context);
        addView(mDetailTextView);
        mButtonsLayout = new LinearLayout(context);
        mButtonsLayout.setGravity(Gravity.END);
        addView(mButtonsLayout);
    }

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
        // The icon is hidden when the card has no icon URL.
        ILV.setVisibility(mIconImageView, ILT.isNotEmpty(card.getIconUrl()));

        mTitleTextView.setText(card.getTitle());
        mDetailTextView.setText(card.getDetailText());
        ILV.setVisibility(mDetailTextView, ILT.isNotEmpty(card.getDetailText()));

        // A card without a URL does nothing when tapped.
        setOnClickListener(card.getUrl() == null ? null : view -> listener.handleUrl(Uri.parse(card.getUrl())));

        // A reused cell still holds the previous card's buttons; without this they would pile up.
        mButtonsLayout.removeAllViews();
        if (card.getButtons() != null) {
            for (ISDashboardCard.CardButton cardButton : card.getButtons()) {
                Button button = new AppCompatButton(getContext());
                button.setText(cardButton.getTitle());
                // A button without a URL is shown but does nothing when tapped.
                if (cardButton.getUrl() != null) {
                    button.setOnClickListener(view -> listener.handleUrl(Uri.parse(cardButton.getUrl())));
                }
                mButtonsLayout.addView(button);
            }
        }
        // The row is hidden when the card has no buttons.
        ILV.setVisibility(mButtonsLayout, mButtonsLayout.getChildCount() > 0);

        // Only the visibility depends on the dismissable id; the click is attached separately in
        // setOnDismissListener.
        ILV.setVisibility(mCloseTextView, card.getDismissableId() != null);
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }

    @Override
    public void setOnDismissListener(final ISOnDismissListener listener) {
        mOnDismissListener = listener;
        // Passes this view, from which the listener reads the card through getCard.
        mCloseTextView.setOnClickListener(view -> mOnDismissListener.onDismiss(this));
    }

    /**
     * Extends ISDashboardCardListener, which provides the getInstaShopperApplication used for the
     * icon's image service.
     */
    public interface Listener extends ISDashboardCardListener {
        /**
         * Called with the URL of the card or of one of its buttons.
         */
        void handleUrl(final Uri uri);
    }
}
