/*
 * Decides whether a receipt id is acceptable, given the warehouse it came from and the format it
 * was captured in. The feature check comes first: with warehouse receipt scanning off, any
 * non-empty id passes. With it on, a missing warehouse or id fails, and the result otherwise
 * depends on the warehouse id.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISWarehouse;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.util.ILT;

import javax.inject.Inject;

public class ISReceiptIdValidator
{
	private static final String FORMAT_CODE128_SCANDIT = "code128";
	private static final String FORMAT_CODE128_ZXING = "CODE_128";
	public static final String FORMAT_MANUAL = "manual";

	private final ISWarehouse mWarehouse;

	@Inject
	ISFeatureApi mFeatureApi;

	public ISReceiptIdValidator(ISWarehouse warehouse)
	{
		mWarehouse = warehouse;

		// mFeatureApi is set only by this injection, and isValid reads it first.
		ISDaggerUtil.inject(this);
	}

	public boolean isValid(String receiptId, String format)
	{
		boolean isValid = false;
		if(!mFeatureApi.hasWarehouseReceiptScanning())
		{
			isValid = ILT.isNotEmpty(receiptId);
		}
		else if(mWarehouse == null || receiptId == null)
		{
			// without a warehouse or a receipt id the receipt is invalid
			isValid = false;
		}
		else
		{
			// For the two listed warehouse ids, only Code 128 in either spelling or manual entry
			// of 23 or 24 characters passes; for example, a 24-character code128 id is valid and a
			// 22-character one is not. Every other warehouse accepts any non-empty id.
			switch((int) mWarehouse.getId())
			{
				case ISWarehouse.WAREHOUSE_ID_HEB:
				case ISWarehouse.WAREHOUSE_ID_CENTRAL_MARKET:
					if((FORMAT_CODE128_SCANDIT.equals(format) || FORMAT_CODE128_ZXING.equals(format) || FORMAT_MANUAL.equals(format)) &&
							(receiptId.length() == 23 || receiptId.length() == 24))
					{
						isValid = true;
					}
					break;
				default:
					isValid = ILT.isNotEmpty(receiptId);
					break;
			}
		}

		return isValid;
	}
}
