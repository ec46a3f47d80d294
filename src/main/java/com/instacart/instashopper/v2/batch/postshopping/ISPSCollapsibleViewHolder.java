/*
 * Base view holder for checkout cards that show either a one-line collapsed label with a numbered
 * badge or an expanded area holding a card-specific layout. inflate builds the shared card shell
 * and nests the given layout inside its expanded area. The constructor then binds both views, and
 * subclasses fill them in bind from a model, adapter position, enabled flag and state.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILV;

public abstract class ISPSCollapsibleViewHolder<T, S> extends RecyclerView.ViewHolder {

    @Bind(R.id.is_collapsibleCard_text) protected TextView mCollapsedTextView;
    @Bind(R.id.is_collapsibleCard_expandedLayout) protected ViewGroup mExpandedLayout;

    public ISPSCollapsibleViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Called by subclasses' adapters for each card. The enabled flag is meant to match setEnabled,
     * which chooses the collapsed or expanded form.
     */
    public abstract void bind(T model, int adapterPosition, boolean isEnabled, S state);

    protected CharSequence getString(final int resId, final Object... args) {
        // Formats with the given args through the expanded layout's resources, so it works only
        // after the constructor has bound mExpandedLayout.
        return mExpandedLayout.getResources().getString(resId, args);
    }

    public void setEnabled(boolean isEnabled) {
        // An enabled card shows its expanded layout and hides the collapsed label. A disabled card
        // shows the reverse.
        ILV.setVisibility(mCollapsedTextView, ! isEnabled);
        ILV.setVisibility(mExpandedLayout, isEnabled);
    }

    public void setCollapsedText(final CharSequence text, final int index) {
        // The badge shows the given index and is sized to the small text dimension. It sits to the
        // left of the collapsed text.
        Drawable d = ISBadgeTextView.getBadgeDrawable(mCollapsedTextView.getContext(), index,
                                                      mCollapsedTextView.getResources().getDimensionPixelSize(
                                                          R.dimen.is_txt_small));
        mCollapsedTextView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        mCollapsedTextView.setText(text);
    }

    public static View inflate(final ViewGroup parent, final int layoutRes) {
        // The shell is not attached to the parent here, since the RecyclerView adds each holder's
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_collapsible_card, parent, false);
        final ViewGroup expandedLayout = (ViewGroup) view.findViewById(R.id.is_collapsibleCard_expandedLayout);
        // Attaching to expandedLayout adds the card-specific content inside the shell, so the
        // returned view contains both.
        LayoutInflater.from(parent.getContext()).inflate(layoutRes, expandedLayout, true);
        return view;
    }
}
