package com.instacart.instashopper.v2.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.delivery.view.ISAlcoholVerificationFormView;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;

import javax.inject.Inject;

/**
 * The recipient's ID details of an alcohol delivery (name, ID number and type, birth and expiry
 * dates, state or country), prefilled from a scanned licence when one is given. Once complete the
 * recipient signs, and the delivery keeps the details for its delivered update.
 */
public class ISAlcoholVerificationFormActivity extends ISBaseHelperActivity implements ISAlcoholVerificationFormView.Listener {

    static final String EXTRA_DRIVERS_LICENSE_DATA = "drivers_license_data";
    private static final int REQUEST_SIGNATURE = 47;

    @Inject ISOrderApi mOrderApi;

    private ISOrderDelivery mDelivery;
    private Button mNextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alcohol_verification_form);
        setTitle(R.string.is_alcoholAgeCheck_title);

        ISBatch batch = mOrderApi.findBatch(getIntent().getLongExtra("batch_id", -1));
        mDelivery = mOrderApi.findDelivery(batch, getIntent().getLongExtra("order_delivery_id", -1));

        mNextButton = (Button) findViewById(R.id.is_alcoholVerificationForm_next);
        mNextButton.setOnClickListener(v -> startActivityForResult(new Intent(this, ISSignatureActivity.class)
                .putExtra("batch_id", batch.getId())
                .putExtra("order_delivery_id", mDelivery.getId()), REQUEST_SIGNATURE));

        ISAlcoholVerificationFormView formView = (ISAlcoholVerificationFormView) findViewById(R.id.is_alcoholVerificationForm);
        formView.bind(mDelivery, getIntent().getStringExtra(EXTRA_DRIVERS_LICENSE_DATA), mDisposables, this);
        onUpdateForm();
    }

    /**
     * The shopper moves on to the signature only once the form holds everything the ID type needs.
     */
    @Override
    public void onUpdateForm() {
        mNextButton.setEnabled(new ISOrderDeliveryPresenter(mDelivery).hasAllAlcoholFormData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature screen stored its file path on the same delivery.
        if (requestCode == REQUEST_SIGNATURE && resultCode == RESULT_OK) {
            mOrderApi.update(mDelivery);
            finish();
        }
    }
}
