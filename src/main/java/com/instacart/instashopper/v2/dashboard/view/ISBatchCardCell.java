/*
 * Renders one dashboard card for a batch. It shows a warehouse area with name, address and map
 * button, one row per order delivery, an action button, an optional decline link and a warehouse
 * image loaded by Picasso. setCard fills the views and stores the card and listener, and onClick
 * later reads them to call the Listener for map, batch or decline taps. Views are found in
 * onFinishInflate, so setCard needs inflation to have finished.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchController;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISCircularImageView;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class ISBatchCardCell extends LinearLayout implements View.OnClickListener, ISCardCellIFace<ISBatchCardCell.Listener> {

    private View mLayout;
    private TextView mTitleTextView;
    private TextView mWarehouseTextView;
    private TextView mAddressTextView;
    private Button mMapButton;
    private View mWarehouseLayout;
    private ISCircularImageView mWarehouseImageView;
    private ViewGroup mDeliveryLayout;
    private Button mBatchButton;
    private TextView mDeclineBatch;

    @Inject ISFeatureApi mFeatureApi;

    private ISDashboardCard mCard;
    private Listener mListener;
    /**
     * The latest decline confirmation, kept only so onDetachedFromWindow can dismiss it; each
     * decline tap replaces it.
     */
    private AlertDialog mAlertDialog;

    public ISBatchCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        // Injection is skipped when a layout editor draws the view (isInEditMode), so previews do
        // not need the object graph.
        if (!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayout = findViewById(R.id.cell_batch_card_layout);
        mTitleTextView = (TextView) findViewById(R.id.cell_batch_card_title_textview);
        mWarehouseTextView = (TextView) findViewById(R.id.cell_batch_card_warehouse_textview);
        mAddressTextView = (TextView) findViewById(R.id.cell_batch_card_address_textview);
        mMapButton = (Button) findViewById(R.id.cell_batch_card_map_button);
        mWarehouseLayout = findViewById(R.id.cell_batch_card_warehouse_layout);
        mWarehouseImageView = (ISCircularImageView) findViewById(R.id.cell_batch_card_warehouse_imageview);
        mDeliveryLayout = (ViewGroup) findViewById(R.id.cell_batch_card_delivery_layout);
        mBatchButton = (Button) findViewById(R.id.cell_batch_card_footer_button);
        mDeclineBatch = (TextView) findViewById(R.id.cell_batch_card_footer_text);
    }

    @Override
    public void setCard(Listener listener, ISDashboardPresentation dashboard, ISDashboardCard card) {
        // Card and listener are stored before the data check, so a card without data still
        // replaces the old one, and onClick then ignores taps.
        mCard = card;
        mListener = listener;
        mLayout.bringToFront();
        // Without data nothing below runs, and the child views keep their current content.
        if (card.getData() != null) {
            ISBatch batch = card.getData().getBatch();
            ISBatchController batchController = new ISBatchController(batch);
            ISWarehouseLocation warehouseLocation = batchController.getWarehouseLocation();
            String optionalAssignmentText = card.getOptional();


            // ====== WAREHOUSE AREA ======
            ILV.setVisibility(mWarehouseLayout, warehouseLocation != null);
            // The map listener and texts are set only when a warehouse location exists; otherwise
            // the area is hidden and keeps its old texts.
            if (warehouseLocation != null) {
                mMapButton.setOnClickListener(this);
                mWarehouseTextView.setText(warehouseLocation.getWarehouse().getName());
                // Street goes on the first line and city on the second: street "A" and city "B"
                // become "A\nB".
                mAddressTextView.setText(String.format("%s\n%s", warehouseLocation.getStreet(), warehouseLocation.getCity()));
            }

            // ====== DELIVERY AREA ======
            mDeliveryLayout.removeAllViews();
            // Rows were cleared just above, so reusing the cell does not stack rows of earlier
            // cards; an empty delivery list leaves the area empty.
            List<ISOrderDelivery> deliveries = batch.getOrderDeliveries();
            for (ISOrderDelivery delivery : deliveries) {
                mDeliveryLayout.addView(newDeliveryRow(batch, delivery));
            }

            mBatchButton.setText(card.getButtonText());
            mBatchButton.setOnClickListener(this);

            // An optional text is shown as a decline action below the batch button
            if (optionalAssignmentText != null) {
                mDeclineBatch.setText(optionalAssignmentText);
                mDeclineBatch.setVisibility(VISIBLE);
                mDeclineBatch.setOnClickListener(this);
            } else {
                mDeclineBatch.setVisibility(GONE);
            }

            mTitleTextView.setText(card.getTitle());

            // The icon url feeds the Picasso request below, which shows the screen background
            // color as a placeholder until the image loads.
            String imageInfo = card.getIconUrl();

            // Load image
            Picasso.with(mWarehouseImageView.getContext())
                    .load(imageInfo)
                    .placeholder(R.color.is_background_screen)
                    .into(mWarehouseImageView);
        }

    }


    @Override
    public ISDashboardCard getCard() {
        return this.mCard;
    }

    @Override
    public void onClick(View v) {
        // A recycled cell keeps the listeners of an earlier card, so the current card may have no
        // data.
        if (mCard == null || mCard.getData() == null) {
            return;
        }
        // The batch is read at click time from the current card, so taps act on the card last
        // passed to setCard.
        final ISBatch batch = mCard.getData().getBatch();

        switch (v.getId()) {
            case R.id.cell_batch_card_map_button:
                ISBatchController batchController = new ISBatchController(batch);
                // The warehouse location is computed again from the batch rather than kept from
                // setCard.
                mListener.onMapClick(batchController.getWarehouseLocation());
                break;

            case R.id.cell_batch_card_footer_button:
                mListener.onBatchClick(batch);
                break;
            case R.id.cell_batch_card_footer_text:
                // The listener hears of a decline only when the positive button is pressed; cancel
                // closes the dialog with no callback.
                mAlertDialog = new AlertDialog.Builder(getContext())
                        .setMessage(R.string.is_dashboard_decline_batch_confirm)
                        .setNegativeButton(R.string.button_cancel, null)
                        .setPositiveButton(R.string.is_text_ok, ((dialog, which) -> mListener.onDeclineBatchClick(batch)))
                        .show();
                break;
        }
    }

    /**
     * Dismisses an open decline confirmation when the cell leaves its window, so the dialog does
     * not remain after the view is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Builds one delivery row without a parent; setCard attaches it. The due label is made visible
     * first. Completed deliveries then pass it to setVisibilityWeak(false) and show the completed
     * state text, while the rest show the due string from ISOrderDeliveryPresenter.
     */
    private View newDeliveryRow(final ISBatch batch, final ISOrderDelivery delivery) {
        View view = inflate(getContext(), R.layout.cell_batch_card_customerrow, null);
        View dueLabel = view.findViewById(R.id.cell_batch_card_customerrow_delivery_label);
        TextView tvName = (TextView) view.findViewById(R.id.cell_batch_card_customerrow_customername_textview);
        tvName.setText(delivery.getUser().getFullName());

        TextView tvDue = (TextView) view.findViewById(R.id.cell_batch_card_customerrow_delivery_textview);
        ISOrderDeliveryPresenter presenter = new ISOrderDeliveryPresenter(delivery);
        ILV.setVisibility(dueLabel, true);
        if (delivery.isCompleted()) {
            ILV.setVisibilityWeak(dueLabel, false);
            tvDue.setText(R.string.text_batchstate_completed);
        } else {
            tvDue.setText(presenter.getDeliveryDueString(getResources()));
        }

        ISBadgeTextView badgeTextView = (ISBadgeTextView) view.findViewById(R.id.cell_batch_card_customerrow_badge_textview);

        badgeTextView.setBadge(batch, delivery, false);

        return view;
    }


    /**
     * Receives this cell's three tap actions on top of the general dashboard card callbacks.
     */
    public interface Listener extends ISDashboardCardListener {

        void onBatchClick(ISBatch batch);

        void onDeclineBatchClick(ISBatch batch);

        void onMapClick(ISWarehouseLocation warehouseLocation);
    }
}
