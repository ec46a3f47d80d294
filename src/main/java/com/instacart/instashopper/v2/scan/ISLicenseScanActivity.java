/*
 * Configures the base scan screen for licence checks: it uses the age-check layout, limits
 * decoding to PDF417 barcodes, and reports under its own time-to-first and time-to-exit event
 * names.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.R;

import java.util.ArrayList;
import java.util.Collection;

public class ISLicenseScanActivity extends ISBaseScanActivity
{
	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_check_age_scan;
	}

	@Override
	protected Collection<ISBarcodeFormat> getBarcodeFormatOverrides()
	{
		return new ArrayList<ISBarcodeFormat>(){{add(ISBarcodeFormat.PDF_417);}};
	}

	@Override
	protected String getTimeToFirstEvent()
	{
		return "license_scanner.item.time_to_first";
	}

	@Override
	protected String getTimeToExitEvent()
	{
		return "license_scanner.item.time_to_exit";
	}
}
