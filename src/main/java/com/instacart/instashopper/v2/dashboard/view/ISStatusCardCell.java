/*
 * Fills a dashboard status card view from an ISDashboardCard. onFinishInflate binds the four child
 * views, and setCard then sets their text, visibility and gravity, sizes the image for banners,
 * loads the icon with Picasso and installs the button's click handler. On click, a card with a URL
 * goes to the listener's handleUrl and a card with only an endpoint goes to onEndpointClick. A URL
 * click with a non-empty dismissable id also notifies the listener given to setOnDismissListener.
 * setCard relies on the bound fields, so it must run after inflation.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.library.util.ILDisplayUtils;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

/**
 * A cell for instashopper status cards with image, title, details and action button.
 */
public class ISStatusCardCell extends LinearLayout implements ISCardCellIFace<ISDashboardCardListener>, ISDismissable {

  @Bind(R.id.cell_status_card_icon_imageview)
  ImageView mIconImageView;
  @Bind(R.id.cell_status_card_title_textview)
  TextView mTitleTextView;
  @Bind(R.id.cell_status_card_subtitle_textview)
  TextView mSubTitleTextView;
  @Bind(R.id.cell_status_card_action_button)
  Button mActionButton;

  private ISDashboardCard mCard;
  private ISOnDismissListener mDismissListener;


  public ISStatusCardCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Lookups start at getRootView(), the top of whatever hierarchy holds the cell at this point,
    // rather than at the cell itself.
    ButterKnife.bind(this, getRootView());
  }

  @Override
  public void setCard(ISDashboardCardListener listener, ISDashboardPresentation dashboard, ISDashboardCard card) {
    mCard = card;
    mTitleTextView.setText(card.getTitle());
    mSubTitleTextView.setText(card.getDetailText());
    mActionButton.setText(card.getButtonText());
    // Each setCard replaces this handler, and the lambda captures that call's card and listener.
    // The dismiss check reads mCard, which at click time is the most recently set card. A card
    // with neither a URL nor an endpoint does nothing on click.
    mActionButton.setOnClickListener(view -> {
      if (card.getUrl() != null) {
        listener.handleUrl(card);
        if ( mDismissListener != null && ILT.isNotEmpty(mCard.getDismissableId()) ) {
          mDismissListener.onDismiss(this);
        }
      } else if (card.getEndpoint() != null) {
        listener.onEndpointClick(card);
      }
    });
    ILV.setVisibility(mSubTitleTextView, ILT.isNotEmpty(card.getDetailText()));
    ILV.setVisibility(mActionButton, ILT.isNotEmpty(card.getButtonText()));
    // Only the detail style "list" aligns the subtitle to the start; any other value, including
    // null, centers it.
    mSubTitleTextView.setGravity("list".equals(card.getDetailStyle()) ?  Gravity.START :  Gravity.CENTER);
    // This standard padding is subtracted twice, once per side, from the screen width to size the
    // banner.
    final int paddingTopInPx = getResources().getDimensionPixelOffset(R.dimen.is_padding_std);
    // The "banner" type is matched case-insensitively; other image types keep the layout's own
    // size and scale type.
    if (ILT.isNotEmpty(card.getImageType()) && "banner".equalsIgnoreCase(card.getImageType())) {
      mIconImageView.setScaleType(ImageView.ScaleType.FIT_START);
      // banner keeps an 800x210 aspect ratio across the padded screen width
      int height = (int) (ILDisplayUtils.getScreenWidth() - (paddingTopInPx * 2)) * 210 / 800;
      LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) mIconImageView.getLayoutParams();
      imageLayoutParams.width = (int) (ILDisplayUtils.getScreenWidth() - (paddingTopInPx * 2));
      // Example: with a 1080 px screen and 48 px padding, the width is 1080 - 96 = 984 and the
      // height is 984 * 210 / 800 = 258 after integer division.
      imageLayoutParams.height = height;
      imageLayoutParams.setMargins(0, 0, 0, 0);
    }
    // The icon loads for every card type, after any banner sizing above has set the target view's
    // size.
    Picasso.with(mIconImageView.getContext())
        .load(card.getIconUrl())
        .into(mIconImageView);

  }

  @Override
  public ISDashboardCard getCard() {
    return mCard;
  }

  @Override
  public void setOnDismissListener(ISOnDismissListener listener) {
    mDismissListener = listener;
  }
}
