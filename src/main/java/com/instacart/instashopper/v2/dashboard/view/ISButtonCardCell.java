package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

/**
 * Dashboard cell that shows a title, a count badge and an icon, and sends clicks to the Listener
 * by count, then endpoint, then URL.
 */
public class ISButtonCardCell extends RelativeLayout implements ISCardCellIFace<ISButtonCardCell.Listener> {

    @Inject ISFontApi mFontApi;

    //our views
    private TextView mButtonTextView;
    private TextView mCountTextView;
    private TextView mIconTextView;
    private ImageView mIconImageView;

    //our card controller
    private ISDashboardCard mCard;
    private Listener mListener;

    public ISButtonCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs here so that mFontApi is already set when onFinishInflate uses it.
        ISDaggerUtil.inject(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        //get to our views
        mButtonTextView = (TextView) findViewById(R.id.cell_button_card_label_textview);
        mCountTextView = (TextView) findViewById(R.id.cell_button_card_count_textview);
        mIconTextView = (TextView) findViewById(R.id.cell_button_card_icon_textview);
        mIconImageView = (ImageView) findViewById(R.id.cell_button_card_icon_imageview);

        // The icon text view shows font glyphs by resource id, so it needs this typeface before
        // any text is set.
        mIconTextView.setTypeface(mFontApi.getFontAwesomeTypeface());
    }

    @Override public void setCard(final Listener listener, ISDashboardPresentation dashboard, final ISDashboardCard card) {
        //store the card for later
        mCard = card;

        //set the title for this card
        mButtonTextView.setText(card.getTitle());

        //tell our card to take this listener
        mListener = listener;

        // A card with no data counts as 0, which hides the badge and sends clicks to the endpoint
        // or URL instead.
        int count = card.getData() == null? 0 : card.getData().getCount();

        //send the count to the label
        mCountTextView.setText(String.valueOf(count));

        //set the visibility of the count accordingly
        ILV.setVisibility(mCountTextView, count > 0);

        //setup thy click listeners
        OnClickListener clickListener = v -> {
            // The card is read when the click happens, but count is the value captured when
            // setCard ran.
            if (mCard.hasConfirm()) {
                //then show the confirm alert and then call onCellClick
                ISHomeActivity baseActivity = (ISHomeActivity) getContext();
                // The host context must be an ISHomeActivity or this cast throws. Here onCellClick
                // runs from the dialog callback, not straight away.
                baseActivity.getDialogManager().showAlert("", card.getConfirm(), (dialog, which) -> onCellClick(count));
            }
            else {
                //this card doesn't have a confirm, so perform the click straight away
                onCellClick(count);
            }
        };
        // This replaces any click listener left from an earlier setCard call.
        setOnClickListener(clickListener);

        //see if there are icons for this card
        if (ILT.isNotEmpty(card.getIconUrl())) {
            //hide the FA icon and show the imageview
            ILV.setVisibility(mIconTextView, false);
            // An icon URL wins over a glyph, and the glyph is used only if the fetch fails. With
            // neither, both icon views keep the visibility they already had.
            ILV.setVisibility(mIconImageView, true);

            //then we need to get that image
            ((ISHomeActivity) getContext()).getImageApi().fetchBitmap(card.getIconUrl(), new ISImageApi.ImageApiDelegate() {
                @Override
                public void onFetched(Bitmap bitmap) {
                    mIconImageView.setImageBitmap(bitmap);
                }

                @Override
                public void onFailure() {
                    //we couldn't get the image, so fall back to the FA icon
                    ILV.setVisibilityWeak(mIconImageView, false);
                    ILV.setVisibility(mIconTextView, true);

                    //do we have a fa
                    if (ILT.isNotEmpty(card.getIconFa())) {
                        // The font API turns the glyph name into a string resource id for setText.
                        mIconTextView.setText(mFontApi.getFontAwesomeResourceId(getResources(), card.getIconFa()));
                    }
                }
            });
        }
        else if (ILT.isNotEmpty(card.getIconFa())) {
            //hide the imageview
            ILV.setVisibilityWeak(mIconImageView, false);
            ILV.setVisibility(mIconTextView, true);

            //and do something with the fa
            if (ILT.isNotEmpty(card.getIconFa())) {
                mIconTextView.setText(mFontApi.getFontAwesomeResourceId(getResources(), card.getIconFa()));
            }
        }
    }

    @Override public ISDashboardCard getCard() {
        return mCard;
    }

    /**
     * Called when cell is clicked.
     * 1) If the card has count, call count click
     * 2) If the card has an endpoint, call endpoint click
     * 3) If the card has neither, just call the url and let the caller decide.
     */
    private void onCellClick(int count) {
        // A positive count always wins. An endpoint that is null or empty is skipped, and
        // handleUrl is the fallback.
        if (count > 0) {
            mListener.onCountClick(mCard);
        }
        else if (mCard.getEndpoint() != null && !mCard.getEndpoint().isEmpty()) {
            mListener.onEndpointClick(mCard);
        }
        else {
            mListener.handleUrl(mCard);
        }
    }

    /**
     * handleUrl comes from ISDashboardCardListener. onEndpointClick is redeclared here only to
     * carry its doc.
     */
    public interface Listener extends ISDashboardCardListener {
        /**
         * Called when a user clicks the endpoint of this card
         */
        @Override
        void onEndpointClick(ISDashboardCard card);

        /**
         * Called when a user clicks on the count
         */
        void onCountClick(ISDashboardCard card);
    }
}
