package com.instacart.instashopper.v2.delivery;

import android.content.Intent;
import android.os.Bundle;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.scan.ISLicenseScanActivity;
import com.instacart.instashopper.v2.util.ISActivityUtil;

/**
 * First step of the age check of an alcohol delivery: the shopper scans the barcode on the back
 * of the recipient's ID, or chooses to type the ID in. Either way the verification form follows,
 * filled from the scan when there is one. Started with "batch_id" and "order_delivery_id".
 */
public class ISAlcoholAgeCheckActivity extends ISBaseHelperActivity {

    private static final int REQUEST_SCAN_LICENSE = 46;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alcohol_age_check);
        setTitle(R.string.is_alcoholAgeCheck_title);

        findViewById(R.id.is_alcoholAgeCheck_scan).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ISLicenseScanActivity.class), REQUEST_SCAN_LICENSE));
        findViewById(R.id.is_alcoholAgeCheck_manual).setOnClickListener(v -> showVerificationForm(null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the shopper here to scan again or type the ID in.
        if (requestCode == REQUEST_SCAN_LICENSE && resultCode == RESULT_OK && data != null) {
            showVerificationForm(data.getStringExtra("scan_result"));
        }
    }

    private void showVerificationForm(String driversLicenseData) {
        startActivity(new Intent(this, ISAlcoholVerificationFormActivity.class)
                .putExtras(getIntent())
                .putExtra(ISAlcoholVerificationFormActivity.EXTRA_DRIVERS_LICENSE_DATA, driversLicenseData));
        ISActivityUtil.setAnimRightAndNothing(this);
        finish();
    }
}
