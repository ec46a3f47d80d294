/*
 * Shows a reminder card with a title, a location address, a start time and one action button that
 * either copies the address or opens a map. setCard fills the views only when the card has data.
 * onClick repeats the same display-address test, so the button's action matches the text setCard
 * gave it. onFinishInflate finds the views and records the button's layout text so a reused cell
 * can restore it.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISLocation;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.util.ISSystemUtil;
import com.instacart.library.util.ILV;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ISReminderCardCell extends LinearLayout implements View.OnClickListener, ISCardCellIFace<ISReminderCardCell.Listener> {

    private Listener mListener;
    private ISDashboardCard mCard;

    private TextView mTitleTextView;
    private TextView mAddressTextView;
    private TextView mShiftTextView;
    private Button mMapButton;
    private View mWarehouseLayout;
    private ImageView mWarehouseImageView;
    /**
     * Button text from the layout, captured before setCard can replace it with the copy label.
     */
    private CharSequence mMapButtonText;

    public ISReminderCardCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A card without data leaves every view as the previous bind left it; with data, the location
     * must be non-null because its fields are read directly.
     */
    @Override
    public void setCard(final Listener listener,
                        final ISDashboardPresentation presentation,
                        final ISDashboardCard card) {
        mCard = card;
        mListener = listener;

        if (card.getData() != null) {
            ILV.setVisibility(mWarehouseImageView, false);
            ISLocation location = card.getData().getLocation();
            mMapButton.setOnClickListener(this);
            // When a display address exists, the action button becomes a copy button. Otherwise it
            // shows its layout text and opens the map on click.
            if (location.getDisplayAddress() != null) {
                mAddressTextView.setText(location.getDisplayAddress());
                mMapButton.setText(R.string.is_copy);
            } else {
                mMapButton.setText(mMapButtonText);
                // Three lines: the location name, then the two address lines.
                mAddressTextView.setText(String.format("%s\n%s\n%s", location.getName(), location.getFirstAddressLine(), location.getSecondAddressLine()));
            }
            mTitleTextView.setText(card.getTitle());
            mShiftTextView.setText(getWhenText());
        }
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.cell_reminder_card_map_button:
                // The click listener can remain from an earlier bind, so a card without data
                // ignores the tap.
                if (mCard.getData() == null) {
                    break;
                }
                if (mCard.getData().getLocation().getDisplayAddress() != null) {
                    ISSystemUtil.copyToClipboard(getContext(), "onboarding location", mCard.getData().getLocation().getDisplayAddress());
                    Toast.makeText(getContext(), R.string.is_address_copied, Toast.LENGTH_SHORT).show();
                } else {
                    mListener.onMapClick(mCard.getData().getLocation());
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTextView = (TextView) findViewById(R.id.cell_reminder_card_title_textview);
        mAddressTextView = (TextView) findViewById(R.id.cell_reminder_card_address_textview);
        mShiftTextView = (TextView) findViewById(R.id.cell_reminder_card_shift_textview);
        mMapButton = (Button) findViewById(R.id.cell_reminder_card_map_button);
        mMapButtonText = mMapButton.getText();
        mWarehouseLayout = findViewById(R.id.cell_reminder_card_warehouse_layout);
        mWarehouseImageView = (ImageView) findViewById(R.id.cell_reminder_card_warehouse_imageview);
    }

    /**
     * Two lines from the start time: abbreviated weekday, month and two-digit day plus the "at"
     * string, then a time such as "3:05PM". Locale.US keeps day and month names and AM/PM in
     * English on any device locale. Called only after setCard has checked that the card has data.
     */
    private String getWhenText() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("E MMM dd", Locale.US);
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mma", Locale.US);
        return String.format("%s %s\n%s",
                dateFormat.format(mCard.getData().getStartsAt()),
                getResources().getString(R.string.is_at),
                timeFormat.format(mCard.getData().getStartsAt()));
    }

    public interface Listener extends ISDashboardCardListener {
        void onMapClick(final ISLocation location);
    }
}
