package com.instacart.instashopper.v2.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.delivery.view.ISBagGridLayout;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.library.util.ILT;

import java.util.List;

/**
 * One row per bag a delivery has at one location type, showing the bag's staging label (or the
 * location type's name when it has none). A tapped bag is reported to the view, which removes it.
 */
public class ISBagCheckLocationSelectAdapter extends RecyclerView.Adapter<ISBagGridLayout.TextViewHolder> {

    public interface ISBagCheckLocationSelectAdapterView {
        void onBagClicked(ISBagLocation.BagLocationType bagLocationType, String bagLocationLabel);
    }

    private final ISBagCheckLocationSelectAdapterView mView;
    private ISBagLocation.BagLocationType mBagLocationType;
    private List<ISBagLocation> mBagLocations;

    public ISBagCheckLocationSelectAdapter(ISOrderDelivery delivery, ISBagLocation.BagLocationType bagLocationType,
                                           ISBagCheckLocationSelectAdapterView view) {
        mView = view;
        updateItems(delivery.getBags(), bagLocationType);
    }

    /**
     * Takes a new snapshot of the bags; the caller notifies the change.
     */
    public void updateItems(ISBags bags, ISBagLocation.BagLocationType bagLocationType) {
        mBagLocationType = bagLocationType;
        mBagLocations = bags.getAllByType(bagLocationType);
    }

    @Override
    public ISBagGridLayout.TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ISBagGridLayout.TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gridbag, parent, false));
    }

    @Override
    public void onBindViewHolder(ISBagGridLayout.TextViewHolder holder, int position) {
        final String label = mBagLocations.get(position).getLocationName();
        if (ILT.isNotEmpty(label)) {
            holder.textView.setText(label);
        } else {
            holder.textView.setText(mBagLocationType.labelResId);
        }
        holder.itemView.setOnClickListener(v -> mView.onBagClicked(mBagLocationType, label));
    }

    @Override
    public int getItemCount() {
        return mBagLocations.size();
    }
}
