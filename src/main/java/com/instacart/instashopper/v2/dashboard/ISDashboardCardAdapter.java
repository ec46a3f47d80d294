package com.instacart.instashopper.v2.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.view.ISCardCellIFace;
import com.instacart.instashopper.v2.dashboard.view.ISDismissable;
import com.instacart.instashopper.v2.dashboard.view.ISShiftBreakCardCell;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard.CardType;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardSection;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the dashboard's cards, section by section (a titled section starts with a header card),
 * each in the cell layout of its card type. The cells hand their actions to the fragment, which
 * implements every cell's listener. A dismissed card leaves the list and is reported to the
 * fragment; its dismissable id is kept, so later loads leave it out.
 */
class ISDashboardCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ISDashboardFragment mListener;
    private final List<ISDashboardCard> mCards = new ArrayList<>();
    private ISDashboardPresentation mPresentation;

    ISDashboardCardAdapter(ISDashboardFragment listener) {
        mListener = listener;
    }

    /**
     * Replaces the cards with those of the presentation. A null presentation empties the list.
     * Cards of a type this app does not know, and dismissed cards, are left out.
     */
    void refreshItems(ISDashboardPresentation presentation) {
        mPresentation = presentation;
        mCards.clear();
        Set<String> dismissed = mListener.mConfiguration.readDismissedDashboardCards();
        if (presentation != null && presentation.getSections() != null) {
            for (ISDashboardSection section : presentation.getSections()) {
                if (ILT.isNotEmpty(section.getTitle())) {
                    mCards.add(ISDashboardCard.newSectionHeaderCard(section.getTitle()));
                }
                if (section.getCards() == null) {
                    continue;
                }
                for (ISDashboardCard card : section.getCards()) {
                    if (card.getType() != null && card.getType() != CardType.unknown
                            && !dismissed.contains(card.getDismissableId())) {
                        mCards.add(card);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Whether a shift card shows a shift that has not started yet.
     */
    boolean hasUpcomingShifts() {
        for (ISDashboardCard card : mCards) {
            if (card.getType() == CardType.shift && card.getData() != null
                    && card.getData().getShift() != null && card.getData().getShift().isUpcoming()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return CardType.getIndex(mCards.get(position).getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardType type = CardType.values()[viewType];
        View view = type.layoutResId == 0
                ? new Space(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(type.layoutResId, parent, false);
        RecyclerView.LayoutParams params = view.getLayoutParams() instanceof RecyclerView.LayoutParams
                ? (RecyclerView.LayoutParams) view.getLayoutParams()
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (type.needsHorizontalMargin()) {
            int margin = parent.getResources().getDimensionPixelSize(R.dimen.is_padding_std);
            params.leftMargin = margin;
            params.rightMargin = margin;
        }
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {};
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ISDashboardCard card = mCards.get(position);
        View view = holder.itemView;
        if (view instanceof ISCardCellIFace) {
            ((ISCardCellIFace) view).setCard(mListener, mPresentation, card);
        }
        if (card.getType().dismissable && view instanceof ISDismissable) {
            ((ISDismissable) view).setOnDismissListener(this::dismiss);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A break cell's countdown must not keep ticking for a card it no longer shows.
        if (holder.itemView instanceof ISShiftBreakCardCell) {
            ((ISShiftBreakCardCell) holder.itemView).stopTimer();
        }
        super.onViewRecycled(holder);
    }

    private void dismiss(View cell) {
        ISDashboardCard card = ((ISCardCellIFace) cell).getCard();
        int position = mCards.indexOf(card);
        if (position >= 0) {
            mCards.remove(position);
            notifyItemRemoved(position);
            if (card.getDismissableId() != null) {
                Set<String> dismissed = new HashSet<>(mListener.mConfiguration.readDismissedDashboardCards());
                dismissed.add(card.getDismissableId());
                mListener.mConfiguration.saveDismissedDashboardCards(dismissed);
            }
            mListener.onDismiss(card);
        }
    }
}
