/*
 * Panel that shows how many of an order's bags sit in the fridge, the freezer and on shelves, plus
 * the locker PIN. The three cells use the same inner view IDs, so onFinishInflate finds each cell
 * by ID, then finds its own count and location views, and labels each location. setOrderDelivery
 * fills the counts and the pin, and it needs that lookup done first.
 */
package com.instacart.instashopper.v2.batch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.model.ISOrderDelivery;

public class ISFindBagsLayout extends LinearLayout {
    private TextView mNumBagsInFridgeText;
    private TextView mNumBagsInFreezerText;
    private TextView mNumBagsOnShelfText;
    private TextView mLockerPinText;

    public ISFindBagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because this runs after super, it overrides any orientation given in XML and stacks the
        // cells vertically.
        setOrientation(VERTICAL);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        View cellFridge = findViewById(R.id.cellFridge);
        View cellFreezer = findViewById(R.id.cellFreezer);
        View cellShelf = findViewById(R.id.cellShelf);

        cellFridge.setBackgroundResource(R.drawable.edittext_bordered);
        cellFreezer.setBackgroundResource(R.drawable.border_edittext);
        cellShelf.setBackgroundResource(R.drawable.edittext_bordered);

        // Each search is scoped to its own cell because all three cells contain a tvNumBags view,
        // and a lookup from this layout would return only the first one.
        mNumBagsInFridgeText = (TextView) cellFridge.findViewById(R.id.tvNumBags);
        mNumBagsInFreezerText = (TextView) cellFreezer.findViewById(R.id.tvNumBags);
        mNumBagsOnShelfText = (TextView) cellShelf.findViewById(R.id.tvNumBags);
        mLockerPinText = (TextView) findViewById(R.id.tvLockerPin);

        ((TextView) cellFridge.findViewById(R.id.tvBagLocation)).setText(getContext().getString(R.string.text_fridge));
        ((TextView) cellFreezer.findViewById(R.id.tvBagLocation)).setText(getContext().getString(R.string.text_freezer));
        ((TextView) cellShelf.findViewById(R.id.tvBagLocation)).setText(getContext().getString(R.string.text_shelf));
    }

    public void setOrderDelivery(ISOrderDelivery orderDelivery) {
        ISBags bags = orderDelivery.getBags();
        // Counts go through String.valueOf because setText given a bare int reads it as a string
        // resource ID.
        mNumBagsInFridgeText.setText(String.valueOf(bags.getInFridge()));
        mNumBagsInFreezerText.setText(String.valueOf(bags.getInFreezer()));
        mNumBagsOnShelfText.setText(String.valueOf(bags.getInShelves()));
        mLockerPinText.setText(orderDelivery.getPickupToken());
    }
}
