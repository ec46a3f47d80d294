/*
 * Lays out a delivery's bags in a RecyclerView as sections grouped by location type. Each
 * non-empty section becomes a header row followed by one row per bag, and a footer row with two
 * buttons is added at the end when a listener is given. The constructor sorts the bags into one
 * list per BagLocationType index. Every position lookup then walks those lists in index order,
 * subtracting each non-empty section's size plus one, so view types, bag lookups and header titles
 * all agree on one flat order. The per-type lists are exposed so the decoration can place bags in
 * a grid.
 */
package com.instacart.instashopper.v2.widget;

import android.content.res.Resources;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBagLocation.BagLocationType;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.view.ISBagView;
import com.instacart.instashopper.v2.view.ISSectionHeader2;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.List;

public class ISSectionedBagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_BAG = 1;
    static final int TYPE_FOOTER = 2;
    /**
     * Number of bag columns per row, used by the decoration to choose edge or inner padding.
     */
    public static final int GRID_SIZE = 4;

    /**
     * Slot i holds the bags whose location type has getIndex() == i, in delivery order; filled
     * once in the constructor.
     */
    private final List<ISBagLocation>[] mBagsPerLocation;
    /**
     * The footer appears only when a listener exists, so its buttons always have somewhere to send
     * clicks.
     */
    private final boolean mShowFooter;
    private final Listener mListener;
    private final boolean mUnattendedDelivery;

    public ISSectionedBagsAdapter(ISOrderDelivery delivery) {
        this (delivery, null);
    }

    public ISSectionedBagsAdapter(ISOrderDelivery delivery, Listener listener) {
        mListener = listener;
        mShowFooter = listener != null;
        mUnattendedDelivery = delivery.isUnattended();
        // Java cannot create a generic array directly, so a raw List array is used; getIndex()
        // must stay below values().length or the loop below throws.
        mBagsPerLocation = new List[BagLocationType.values().length];
        for (int i = 0;i < mBagsPerLocation.length;i++) {
            mBagsPerLocation[i] = new ArrayList<>();
        }

        ISBags bags = delivery.getBags();
        for (int i = 0;i < bags.size();i++) {
            mBagsPerLocation[bags.get(i).getLocationType().getIndex()].add(bags.get(i));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Headers are tested first, then the last position is the footer if one is shown, and
        // everything else is a bag. Example: one section of 3 bags plus a footer gives 5 rows:
        // header at 0, bags at 1 to 3, footer at 4.
        return isHeader(position) ? TYPE_HEADER : position == getItemCount() -1 && mShowFooter ? TYPE_FOOTER : TYPE_BAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case TYPE_HEADER:
                view = View.inflate(parent.getContext(), R.layout.is_section_header_2, null);
                break;
            case TYPE_FOOTER:
                view = View.inflate(parent.getContext(), R.layout.is_footer_find_bags, null);
                return new FooterViewHolder(view);
            default:
                view = View.inflate(parent.getContext(), R.layout.is_bag_view, null);
        }

        // Header and bag rows keep no fields of their own, so an anonymous subclass of the
        // abstract holder is enough; their views are cast from itemView when bound.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ISSectionHeader2 header = (ISSectionHeader2) holder.itemView;

                String title = null, subTitle = null;
                BagLocationType location = getBagLocationForHeaderPosition(position);
                // If the position matches no section, the header is given null title and subtitle.
                if (location != null) {
                    Resources resources = holder.itemView.getResources();
                    title = resources.getString(location.labelResId);
                    int numBags = getBagsPerLocation()[location.getIndex()].size();
                    // numBags is passed twice: once to pick the plural form and once as the format
                    // argument.
                    subTitle = resources.getQuantityString(R.plurals.is_num_bags, numBags, numBags);
                }

                header.setText(title, subTitle);
                break;
            case TYPE_BAG:
                ISBagView bagView = (ISBagView) holder.itemView;
                Pair<Integer, ISBagLocation> bagLocation = getBagLocation(position);
                bagView.setUnattended(mUnattendedDelivery && bagLocation.second.getLocationType() != BagLocationType.shelf);
                bagView.setText(bagLocation == null ? null : bagLocation.second.getLocationName());
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The click handlers are set again on every bind, so a recycled footer always
                // calls the current listener.
                footerViewHolder.bind(mListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int total = 0;

        // Each non-empty section takes one header row plus one row per bag
        for (List<ISBagLocation> bags : mBagsPerLocation) {
            if (ILT.isNotEmpty(bags)) {
                total += bags.size() + 1;
            }
        }

        // The footer adds one row after all sections.
        return total + (mShowFooter ? 1 : 0);
    }

    /**
     * Returns the type whose header is exactly at position, or null. position is kept relative to
     * the current section's header. Example: with sections of 2 and 3 bags, headers are at 0 and
     * 3, and position 3 drops to 0 after subtracting 2+1.
     */
    private BagLocationType getBagLocationForHeaderPosition(int position) {
        for (int i = 0;i < mBagsPerLocation.length;i++) {
            if (ILT.isNotEmpty(mBagsPerLocation[i])) {
                if (position == 0) {
                    return BagLocationType.values()[i];
                }

                position -= mBagsPerLocation[i].size() + 1;
            }
        }

        return null;
    }

    public boolean isHeader(int position) {
        return getBagLocationForHeaderPosition(position) != null;
    }

    // Returns the bag's index within its section together with the bag, or null if the position holds no bag
    public Pair<Integer, ISBagLocation> getBagLocation(int position) {
        for (int i = 0;i < mBagsPerLocation.length;i++) {
            if (ILT.isNotEmpty(mBagsPerLocation[i])) {
                // Inside a section, offset 0 is the header and offsets 1 to size are bags.
                // Example: with sections of 2 and 3 bags, position 5 becomes 5-3=2 in the second
                // section, which is bag index 1.
                if (position > 0 && position <= mBagsPerLocation[i].size()) {
                    return new Pair<>(position - 1, mBagsPerLocation[i].get(position - 1));
                }

                position -= mBagsPerLocation[i].size() + 1;
            }
        }

        // Headers, the footer and positions past the last section all end up here.
        return null;
    }

    public boolean isBagPosition(int position) {
        return getItemViewType(position) == TYPE_BAG;
    }

    public List<ISBagLocation>[] getBagsPerLocation() {
        return mBagsPerLocation;
    }

    /**
     * Holds the footer's two buttons, which ButterKnife fills from the annotated ids when the
     * holder is built.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.is_findBagsFooter_cantScanButton)
        Button mCantScanButton;
        @Bind(R.id.is_findBagsFooter_missingBagsButton)
        Button mMissingBagsButton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * listener must not be null; the adapter only creates a footer row when a listener was
         * given.
         */
        public void bind(final Listener listener) {
            mCantScanButton.setOnClickListener(view -> listener.onUnableToScan());
            mMissingBagsButton.setOnClickListener(view -> listener.onMissingBags());
        }
    }

    /**
     * Receives clicks from the footer's can't-scan and missing-bags buttons.
     */
    public interface Listener {
        void onUnableToScan();
        void onMissingBags();
    }
}
