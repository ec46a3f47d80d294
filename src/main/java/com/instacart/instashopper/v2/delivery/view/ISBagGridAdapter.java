/*
 * Supplies RecyclerView cells for one type of bag location taken from an ISBags, plus an optional
 * add cell at the end. ISBagGridLayout creates it with the grid type, the listener, the margin and
 * the add-button flag. The item count and each bound bag are read from mBags on every call, so
 * after a notify the grid shows the current contents. Bag cells show the location name and found
 * state and report taps through onModifyBag. The add cell reports onAddBag with the grid type.
 */
package com.instacart.instashopper.v2.delivery.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import java.util.List;

public class ISBagGridAdapter extends RecyclerView.Adapter<ISBagGridLayout.TextViewHolder> {
    private static final int TYPE_BAG = 0;
    private static final int TYPE_BUTTON = 1;

    private final ISBagLocation.BagLocationType mGridType;
    private final ISBagGridLayout.Listener mListener;
    private final ISBags mBags;
    private final int mMargin;
    /**
     * When true, the last position is the add cell, which getBagLocations does not count.
     */
    private final boolean mIncludeAddButton;

    public ISBagGridAdapter(ISBags bags, ISBagLocation.BagLocationType gridType, ISBagGridLayout.Listener listener, int margin, boolean includeAddButton) {
        mListener = listener;
        mGridType = gridType;
        mMargin = margin;
        mBags = bags;
        mIncludeAddButton = includeAddButton;
        ISDaggerUtil.inject(this);
    }

    @Override
    public ISBagGridLayout.TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ISBagGridLayout.TextViewHolder holder;

        switch (viewType) {
            case TYPE_BUTTON:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_gridbutton, parent, false);
                holder = new ISBagGridLayout.TextViewHolder(view);
                break;
            case TYPE_BAG:
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_gridbag, parent, false);
                holder = new ISBagGridLayout.TextViewHolder(view);
                ViewGroup.LayoutParams params = holder.textView.getLayoutParams();
                // Width is a quarter of the screen, matching the four-column grid, less two
                // margins, and height keeps a 400:380 ratio. With a 1080 px screen and mMargin 12:
                // 270 - 24 = 246 wide, 246*400/380 = 258 high after integer division, and top
                // padding 246/6 = 41.
                params.width = holder.textView.getResources().getDisplayMetrics().widthPixels /4 - mMargin * 2;
                params.height = params.width* 400/380;
                holder.textView.setPadding(0, params.width /6, 0, 0);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ISBagGridLayout.TextViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_BUTTON: {
                holder.textView.setOnClickListener(view -> mListener.onAddBag(mGridType));
                break;
            }
            default:
            case TYPE_BAG: {
                // Position indexes the bag list directly, which works because the add cell is
                // always the last position.
                final ISBagLocation bagLocation = getBagLocations().get(position);
                holder.textView.setText(bagLocation.getLocationName());
                // Text, background and colour are set in both states because holders are reused
                // across bags.
                holder.textView.setBackgroundResource(bagLocation.isFound() ? R.drawable.filled_in_bag : R.drawable.bag_icon_unpadded);
                holder.textView.setTextColor(bagLocation.isFound() ? Color.WHITE : holder.textView.getResources().getColor(R.color.green_bag));
                holder.textView.setOnClickListener(view -> mListener.onModifyBag(bagLocation));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return getBagLocations().size() + (mIncludeAddButton ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position){
        // With three bags and the add button, the count is 4 and only position 3 is TYPE_BUTTON;
        // without the button, every position is a bag.
        return position == getItemCount()-1 && mIncludeAddButton ? TYPE_BUTTON : TYPE_BAG;
    }

    public List<ISBagLocation> getBagLocations() {
        return mBags.getAllByType(mGridType);
    }

    public ISBagLocation.BagLocationType getGridType(){
        return mGridType;
    }
}
