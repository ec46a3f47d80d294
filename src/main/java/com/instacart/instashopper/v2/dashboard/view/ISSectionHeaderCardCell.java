/*
 * Displays a dashboard card's title as a section header text view; setCard ignores the listener
 * and presentation, and getCard returns the last card bound.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;

public class ISSectionHeaderCardCell extends AppCompatTextView implements ISCardCellIFace<ISDashboardCardListener> {

    private ISDashboardCard mCard;

    public ISSectionHeaderCardCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The card must be non-null, since its title is read right after it is stored.
     */
    @Override
    public void setCard(final ISDashboardCardListener listener,
                        final ISDashboardPresentation presentation,
                        final ISDashboardCard card) {
        mCard = card;
        setText(mCard.getTitle());
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }
}
