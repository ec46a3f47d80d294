/*
 * A header made of a title and a description, inflated from zones_header into the view itself and
 * filled in later through populateWithHeaderText.
 */
package com.instacart.instashopper.v2.dashboard.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;

public class ISZonesHeaderView extends LinearLayout {
    public ISZonesHeaderView(Context context) {
        super(context);
        init(context);
    }

    public ISZonesHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ISZonesHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this; attaching to this with attachToRoot true makes the
     * inflated title and description direct children of this layout.
     */
    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.zones_header, this, true);

    }

    /**
     * The child views are looked up on each call, so this works on any instance created through
     * one of the constructors.
     */
    public void populateWithHeaderText(String text, String descriptionText) {
        TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
        titleTextView.setText(text);
        TextView descriptionTextView = (TextView)findViewById(R.id.descriptionTextView);
        descriptionTextView.setText(descriptionText);

    }

}
