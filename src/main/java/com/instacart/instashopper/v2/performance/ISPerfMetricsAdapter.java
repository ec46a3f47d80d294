/*
 * RecyclerView adapter that shows a list of metric cards, one row per card, with the card type
 * deciding the layout. getItemViewType maps each card's type to a private view-type constant.
 * onCreateViewHolder turns that constant into the matching holder. onBindViewHolder casts the
 * holder back by its view type and hands it the card. The card list is shared by all three methods
 * and replaced through updateData.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.library.util.ILC;

import java.util.List;

/**
 * Each constant must stay distinct and be matched in all three of getItemViewType,
 * onCreateViewHolder and onBindViewHolder, or a holder will be cast to the wrong class.
 */
public class ISPerfMetricsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_DEFAULT = 1;
    private static final int VIEW_TYPE_SEPARATOR = 2;
    private static final int VIEW_TYPE_ROW_BTN = 3;
    private static final int VIEW_TYPE_BREAKDOWN = 4;
    private static final int VIEW_TYPE_LEADERBOARD = 5;
    private static final int VIEW_TYPE_ORDER_ISSUES = 6;
    private static final int VIEW_TYPE_STREAK = 7;
    private static final int VIEW_TYPE_DEFAULT_ASIDE = 8;
    /**
     * Set only by updateData, and read by position in getItemViewType and onBindViewHolder.
     */
    private List<ISPerfMetricsCard> cards;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any constant not tested here, including VIEW_TYPE_DEFAULT, falls through to the plain
        // default holder. Aside cards get the same holder class built with an extra false
        // argument, so they share its binding path.
        return
                (viewType == VIEW_TYPE_SEPARATOR) ? ISPerfMetricsVHSeparator.create(parent) :
                (viewType == VIEW_TYPE_ROW_BTN) ? ISPerfMetricsVHRowBtn.create(parent) :
                (viewType == VIEW_TYPE_BREAKDOWN) ? ISPerfMetricsVHBreakdown.create(parent) :
                (viewType == VIEW_TYPE_LEADERBOARD) ? ISPerfMetricsVHLeaderboard.create(parent) :
                (viewType == VIEW_TYPE_ORDER_ISSUES) ? ISPerfMetricsVHOrderIssues.create(parent) :
                (viewType == VIEW_TYPE_STREAK) ? ISPerfMetricsVHStreak.create(parent) :
                (viewType == VIEW_TYPE_DEFAULT_ASIDE) ? ISPerfMetricsVHDefault.create(parent, false) :
                    ISPerfMetricsVHDefault.create(parent);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type comes from the holder rather than from the card, so the cast below always
        // matches the holder that onCreateViewHolder built for it.
        int viewType = holder.getItemViewType();
        if (viewType == VIEW_TYPE_SEPARATOR) {
            // do nothing
        } else {
            // Separator rows skip this lookup entirely, so their card content is never read.
            ISPerfMetricsCard card = cards.get(position);
            if (viewType == VIEW_TYPE_ROW_BTN) {
                ((ISPerfMetricsVHRowBtn) holder).bindContent(card);
            } else if (viewType == VIEW_TYPE_BREAKDOWN) {
                ((ISPerfMetricsVHBreakdown) holder).bindContent(card);
            } else if (viewType == VIEW_TYPE_LEADERBOARD) {
                ((ISPerfMetricsVHLeaderboard) holder).bindContent(card);
            } else if (viewType == VIEW_TYPE_ORDER_ISSUES) {
                ((ISPerfMetricsVHOrderIssues) holder).bindContent(card);
            } else if (viewType == VIEW_TYPE_STREAK) {
                ((ISPerfMetricsVHStreak) holder).bindContent(card);
            } else {
                ((ISPerfMetricsVHDefault) holder).bindContent(card);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ISPerfMetricsCard card = cards.get(position);
        // Uses reference comparison on enum constants, so a card whose type is null matches
        // nothing and becomes VIEW_TYPE_DEFAULT. For example, an Aside card gives 8 and an
        // ActionOnly card gives 3.
        return (card.cardType == ISPerfMetricsCard.CardType.Separator) ? VIEW_TYPE_SEPARATOR :
                (card.cardType == ISPerfMetricsCard.CardType.Breakdown) ? VIEW_TYPE_BREAKDOWN :
                        (card.cardType == ISPerfMetricsCard.CardType.Leaderboard) ? VIEW_TYPE_LEADERBOARD :
                        (card.cardType == ISPerfMetricsCard.CardType.ActionOnly) ? VIEW_TYPE_ROW_BTN :
                        (card.cardType == ISPerfMetricsCard.CardType.OrderIssues) ? VIEW_TYPE_ORDER_ISSUES :
                        (card.cardType == ISPerfMetricsCard.CardType.Streak) ? VIEW_TYPE_STREAK :
                        (card.cardType == ISPerfMetricsCard.CardType.Aside) ? VIEW_TYPE_DEFAULT_ASIDE :
                                VIEW_TYPE_DEFAULT;
    }


    @Override
    public int getItemCount() {
        return ILC.count(cards);
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so callers must call a notify
     * method afterwards for the rows to refresh.
     */
    void updateData(List<ISPerfMetricsCard> perfCards) {
        cards = perfCards;
    }

    /**
     * Holds the routing URL as a value that can be passed along as an event object.
     */
    static class ISPerfMetricsActionBtnEvent {
        String routingUrl;
        ISPerfMetricsActionBtnEvent(String url) {
            routingUrl = url;
        }
    }
}
