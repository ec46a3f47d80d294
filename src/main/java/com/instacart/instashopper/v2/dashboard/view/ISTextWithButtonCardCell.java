/*
 * Shows a card's title in a label and wires the button to pass the card to the listener's
 * handleUrl. The child views are found by id in onFinishInflate, so setCard only works after
 * inflation.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;

/**
 * A card cell with a text label and a button that opens the card's URL.
 */
public class ISTextWithButtonCardCell extends FrameLayout implements ISCardCellIFace<ISDashboardCardListener> {

  private TextView mTextView;
  private Button mButton;
  private ISDashboardCard mCard;

  public ISTextWithButtonCardCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    mTextView = (TextView) findViewById(R.id.cell_textwithbutton_card_label_textview);
    mButton = (Button) findViewById(R.id.cell_textwithbutton_card_call_button);
  }

  @Override
  public void setCard(ISDashboardCardListener listener, ISDashboardPresentation dashboard, ISDashboardCard card) {
    mCard = card;
    mTextView.setText(card.getTitle());
    // Every click calls handleUrl with this card, whatever its URL holds; a later setCard replaces
    // this listener.
    mButton.setOnClickListener(view -> listener.handleUrl(card));
  }

  @Override
  public ISDashboardCard getCard() {
    return mCard;
  }
}
