/*
 * Renders a dashboard card for a scheduled shift, showing the warehouse name, address and icon,
 * the shift's date and time range, and buttons whose clicks go to a Listener. setCard reads the
 * shift from the card data. It shows either the edit-shift button or the footer resume button,
 * depending on whether the shift has an auto-booted time. Child views are looked up in
 * onFinishInflate, so setCard must be called only after inflation. onClick reads the shift from
 * the stored card again at click time instead of keeping its own copy.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.model.presenter.ISWarehouseLocationPresenter;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.Locale;
import java.util.TimeZone;

public class ISShiftCardCell extends LinearLayout implements View.OnClickListener, ISCardCellIFace<ISShiftCardCell.Listener> {
    private ISDashboardCard mCard;
    private TextView mTitleTextView;
    private TextView mWarehouseTextView;
    private TextView mAddressTextView;
    private TextView mShiftTextView;
    private Button mMapButton;
    private Button mEditShiftButton;
    private View mWarehouseLayout;
    private ImageView mWarehouseImageView;
    private Button mFooterButton;
    private Listener mListener;

    public interface Listener extends ISDashboardCardListener {
        void onMapClick(ISWarehouseLocation warehouseLocation);

        void onEditShiftClick(ISShiftOld shift);

        void onResumeShift(ISShiftOld shift);
    }

    public ISShiftCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCard(Listener listener, ISDashboardPresentation presentation, ISDashboardCard card) {
        mCard = card;
        mListener = listener;

        // Without data, the card and listener are still stored but no view is updated, so a reused
        // cell keeps its previous contents. onClick checks the same condition and ignores clicks.
        if (card.getData() == null) {
            return;
        }

        ISShiftOld shift = card.getData().getShift();

        ISWarehouseLocation warehouseLocation = shift.getWarehouseLocation();

        // The presenter is built before the null check, but it is used only for the display
        // address inside the non-null branch.
        ISWarehouseLocationPresenter warehousePresenter = new ISWarehouseLocationPresenter(warehouseLocation);

        // The whole warehouse block is hidden when the shift has no location.
        ILV.setVisibility(mWarehouseLayout, warehouseLocation != null);
        if (warehouseLocation != null) {
            ILV.setVisibility(mMapButton, ILT.isNotEmpty(warehousePresenter.getDisplayAddress()));
            mMapButton.setOnClickListener(this);

            // Falls back to the shift's warehouses text when the location has no warehouse object.
            mWarehouseTextView.setText(warehouseLocation.getWarehouse() == null ? shift.getWarehouses() : warehouseLocation.getWarehouse().getName());
            // The street goes on the first line and the city on the second.
            mAddressTextView.setText(String.format("%s\n%s", warehouseLocation.getStreet(), warehouseLocation.getCity()));

            String iconUrl = card.getIconUrl();
            // The image view is shown only for a non-empty URL, while the load request below is
            // made for any non-null URL.
            ILV.setVisibility(mWarehouseImageView, ILT.isNotEmpty(iconUrl));
            if (iconUrl != null) {
                ISImageRequestBuilder builder = new ISImageRequestBuilder(listener.getInstaShopperApplication().getImageApi().getImageService(), iconUrl, mWarehouseImageView);
                builder.execute();
            }
        }

        mShiftTextView.setText(getShiftText(shift));

        mTitleTextView.setText(card.getTitle());
        mEditShiftButton.setOnClickListener(this);
        // The edit and resume buttons are exclusive. A shift with an auto-booted time shows only
        // the resume footer, and any other shift shows only the edit button.
        ILV.setVisibility(mEditShiftButton, shift.getAutoBootedAt() == null);

        mFooterButton.setOnClickListener(this);
        ILV.setVisibility(mFooterButton, shift.getAutoBootedAt() != null);
        mFooterButton.setText(card.getButtonText());
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that arrive before setCard or on a card without data.
        if (mCard == null || mCard.getData() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cell_shift_card_map_button:
                mListener.onMapClick(mCard.getData().getShift().getWarehouseLocation());
                break;
            case R.id.cell_shift_card_shift_button:
                mListener.onEditShiftClick(mCard.getData().getShift());
                break;
            case R.id.cell_shift_card_footer_button:
                mListener.onResumeShift(mCard.getData().getShift());
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleTextView = (TextView) findViewById(R.id.cell_shift_card_title_textview);
        mWarehouseTextView = (TextView) findViewById(R.id.cell_shift_card_warehouse_textview);
        mAddressTextView = (TextView) findViewById(R.id.cell_shift_card_address_textview);
        mShiftTextView = (TextView) findViewById(R.id.cell_shift_card_shift_textview);
        mMapButton = (Button) findViewById(R.id.cell_shift_card_map_button);
        mEditShiftButton = (Button) findViewById(R.id.cell_shift_card_shift_button);
        mWarehouseLayout = findViewById(R.id.cell_shift_card_warehouse_layout);
        mWarehouseImageView = (ImageView) findViewById(R.id.cell_shift_card_warehouse_imageview);
        mFooterButton = (Button) findViewById(R.id.cell_shift_card_footer_button);
    }

    private String getTitleText(ISShiftOld shift) {
        ISShiftOld.ShiftLabel shiftLabel = ISShiftOld.ShiftLabel.fromShift(shift, false);

        return shift.isUpcoming() ?
                getString(R.string.format_upcoming, getString(shiftLabel.labelResId)) :
                shift.getAutoBootedAt() != null ?
                        getString(shiftLabel.labelResId) :
                        getString(R.string.format_details, getString(shiftLabel.labelResId));
    }

    private String getShiftText(ISShiftOld shift) {
        // The date and start time use the start time zone, and the end time uses the end time
        // zone, so each side is shown in its own local time. The result looks like "March 05\n9:00
        // AM - 1:00 PM", with the month name in the default locale.
        String dateDay = ILDateUtil.getDateAsString(shift.getStartsAt(), "MMMM dd", TimeZone.getTimeZone(shift.getStartsAtTimeZone()), Locale.getDefault());
        String time = "h:mm a";
        String startDateShift = ILDateUtil.getDateAsString(shift.getStartsAt(), time, TimeZone.getTimeZone(shift.getStartsAtTimeZone()), Locale.getDefault());
        String endDateShift = ILDateUtil.getDateAsString(shift.getEndsAt(), time, TimeZone.getTimeZone(shift.getEndsAtTimeZone()), Locale.getDefault());

        return String.format("%s\n%s - %s", dateDay, startDateShift, endDateShift);
    }

    private String getString(int resId, String... args) {
        return getResources().getString(resId, (Object[]) args);
    }
}
